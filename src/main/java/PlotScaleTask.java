class PlotScaleTask implements Runnable {

    final PlotScaleAction owner;

    PlotScaleTask(PlotScaleAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActionHost.rescale(PlotScaleAction.getOwner(owner));
    }
}
