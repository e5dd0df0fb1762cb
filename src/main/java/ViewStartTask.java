class ViewStartTask implements Runnable {

    final ViewStartAction owner;

    ViewStartTask(ViewStartAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ViewStartAction.getOwner(owner).startView();
    }
}
