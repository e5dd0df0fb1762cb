class PanelResetTask implements Runnable {

    final DeferredAction09 owner;

    PanelResetTask(DeferredAction09 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DeferredAction09.getOwner(owner).reset();
    }
}
