class StatusResetTask implements Runnable {

    final DeferredAction14 owner;

    StatusResetTask(DeferredAction14 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DeferredAction14.getOwner(owner).resetStatus();
    }
}
