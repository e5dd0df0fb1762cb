class PlotLegendTask implements Runnable {

    final PlotLegendAction owner;

    PlotLegendTask(PlotLegendAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActionHost.updateLegend(PlotLegendAction.getOwner(owner));
    }
}
