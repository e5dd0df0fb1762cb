/**
 * Runnable that calls editPorts on the object NotifierAction.getOwner returns.
 */
class SyncTask3
implements Runnable {

    final NotifierAction owner;

  SyncTask3(NotifierAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        NotifierAction.getOwner(owner).editPorts();
    }
}
