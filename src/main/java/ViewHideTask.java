class ViewHideTask implements Runnable {

    final DeferredAction01 owner;

    ViewHideTask(DeferredAction01 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DeferredAction01.getOwner(owner).hideView();
    }
}
