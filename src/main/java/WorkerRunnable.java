/**
 * Runnable whose run calls showAbout on Updater.getOwner of the held updater.
 */
class WorkerRunnable implements Runnable {

    final Updater owner;

    WorkerRunnable(Updater owner) {
        this.owner = owner;
    }

    public void run() {
        Updater.getOwner(owner).showAbout();
    }
}
