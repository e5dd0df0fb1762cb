class PanelUpdateTask implements Runnable {

    final PanelUpdateAction owner;

    PanelUpdateTask(PanelUpdateAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PanelUpdateAction.getOwner(owner).updatePanel();
    }
}
