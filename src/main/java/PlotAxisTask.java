class PlotAxisTask implements Runnable {

    final PlotAxisAction owner;

    PlotAxisTask(PlotAxisAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActionHost.updateAxis(PlotAxisAction.getOwner(owner));
    }
}
