class PlotLayoutTask implements Runnable {

    final DeferredAction16 owner;

    PlotLayoutTask(DeferredAction16 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActionHost.relayout(DeferredAction16.getOwner(owner));
    }
}
