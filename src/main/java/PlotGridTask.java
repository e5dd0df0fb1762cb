class PlotGridTask implements Runnable {

    final PlotGridAction owner;

    PlotGridTask(PlotGridAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActionHost.updateGrid(PlotGridAction.getOwner(owner));
    }
}
