class PlotLabelTask implements Runnable {

    final DeferredAction26 owner;

    PlotLabelTask(DeferredAction26 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActionHost.updateLabel(DeferredAction26.getOwner(owner));
    }
}
