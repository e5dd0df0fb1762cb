/**
 * Runnable that calls openMainDialog2 on the object returned by Syncer.getOwner.
 */
class DisposeTask3 implements Runnable {

    final Syncer owner;

    DisposeTask3(Syncer action) {

        super();

        this.owner = action;
    }

    public void run() {
        Syncer.getOwner(this.owner).openMainDialog2();
    }
}
