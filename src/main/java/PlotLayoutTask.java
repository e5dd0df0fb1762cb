class PlotLayoutTask implements Runnable {

    final PlotLayoutAction owner;

    PlotLayoutTask(PlotLayoutAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActionHost.relayout(PlotLayoutAction.getOwner(owner));
    }
}
