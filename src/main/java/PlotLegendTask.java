class PlotLegendTask implements Runnable {

    final DeferredAction27 owner;

    PlotLegendTask(DeferredAction27 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActionHost.updateLegend(DeferredAction27.getOwner(owner));
    }
}
