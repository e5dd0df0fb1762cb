class PlotRedrawTask implements Runnable {

    final PlotRedrawAction owner;

    PlotRedrawTask(PlotRedrawAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActionHost.redraw(PlotRedrawAction.getOwner(owner));
    }
}
