class StatusUpdateTask implements Runnable {

    final StatusUpdateAction owner;

    StatusUpdateTask(StatusUpdateAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        StatusUpdateAction.getOwner(owner).updateStatusBar();
    }
}
