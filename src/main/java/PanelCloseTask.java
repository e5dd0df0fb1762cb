class PanelCloseTask implements Runnable {

    final DeferredAction10 owner;

    PanelCloseTask(DeferredAction10 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DeferredAction10.getOwner(owner).close();
    }
}
