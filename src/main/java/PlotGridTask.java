class PlotGridTask implements Runnable {

    final DeferredAction25 owner;

    PlotGridTask(DeferredAction25 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActionHost.updateGrid(DeferredAction25.getOwner(owner));
    }
}
