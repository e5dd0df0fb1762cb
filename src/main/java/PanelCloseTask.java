class PanelCloseTask implements Runnable {

    final PanelCloseAction owner;

    PanelCloseTask(PanelCloseAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PanelCloseAction.getOwner(owner).close();
    }
}
