class StatusUpdateTask implements Runnable {

    final DeferredAction13 owner;

    StatusUpdateTask(DeferredAction13 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DeferredAction13.getOwner(owner).updateStatusBar();
    }
}
