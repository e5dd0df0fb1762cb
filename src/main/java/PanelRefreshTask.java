class PanelRefreshTask implements Runnable {

    final DeferredAction08 owner;

    PanelRefreshTask(DeferredAction08 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DeferredAction08.getOwner(owner).refreshPanel();
    }
}
