class PanelUpdateTask implements Runnable {

    final DeferredAction07 owner;

    PanelUpdateTask(DeferredAction07 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DeferredAction07.getOwner(owner).updatePanel();
    }
}
