class SessionRestoreTask implements Runnable {

    final SessionRestoreAction owner;

    SessionRestoreTask(SessionRestoreAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SessionRestoreAction.getOwner(owner).restore();
    }
}
