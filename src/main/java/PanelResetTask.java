class PanelResetTask implements Runnable {

    final PanelResetAction owner;

    PanelResetTask(PanelResetAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PanelResetAction.getOwner(owner).reset();
    }
}
