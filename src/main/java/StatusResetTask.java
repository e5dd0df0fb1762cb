class StatusResetTask implements Runnable {

    final StatusResetAction owner;

    StatusResetTask(StatusResetAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        StatusResetAction.getOwner(owner).resetStatus();
    }
}
