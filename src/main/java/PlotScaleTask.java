class PlotScaleTask implements Runnable {

    final DeferredAction17 owner;

    PlotScaleTask(DeferredAction17 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActionHost.rescale(DeferredAction17.getOwner(owner));
    }
}
