class PlotLabelTask implements Runnable {

    final PlotLabelAction owner;

    PlotLabelTask(PlotLabelAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActionHost.updateLabel(PlotLabelAction.getOwner(owner));
    }
}
