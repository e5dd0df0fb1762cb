class PlotRedrawTask implements Runnable {

    final DeferredAction15 owner;

    PlotRedrawTask(DeferredAction15 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActionHost.redraw(DeferredAction15.getOwner(owner));
    }
}
