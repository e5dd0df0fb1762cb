class SyncTask3
implements Runnable {

    final SyncContext owner;

  SyncTask3(SyncContext owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SyncContext.getOwner(owner).updateView();
    }
}
