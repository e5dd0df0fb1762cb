class ViewHideTask implements Runnable {

    final ViewHideAction owner;

    ViewHideTask(ViewHideAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ViewHideAction.getOwner(owner).hideView();
    }
}
