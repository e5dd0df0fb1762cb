class PlotAxisTask implements Runnable {

    final DeferredAction18 owner;

    PlotAxisTask(DeferredAction18 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActionHost.updateAxis(DeferredAction18.getOwner(owner));
    }
}
