class ViewRefreshTask implements Runnable {

    final ViewRefreshAction owner;

    ViewRefreshTask(ViewRefreshAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActionHost.refresh(ViewRefreshAction.getOwner(owner));
    }
}
