class PanelRefreshTask implements Runnable {

    final PanelRefreshAction owner;

    PanelRefreshTask(PanelRefreshAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PanelRefreshAction.getOwner(owner).refreshPanel();
    }
}
