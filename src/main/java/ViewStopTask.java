class ViewStopTask implements Runnable {

    final ViewStopAction owner;

    ViewStopTask(ViewStopAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ViewStopAction.getOwner(owner).stopView();
    }
}
