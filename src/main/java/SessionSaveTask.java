class SessionSaveTask implements Runnable {

    final SessionSaveAction owner;

    SessionSaveTask(SessionSaveAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SessionSaveAction.getOwner(owner).save();
    }
}
