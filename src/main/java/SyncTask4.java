/**
 * Runnable that, when run, calls sync on the host obtained through EdtPostAction26.getHost.
 */
class SyncTask4 implements Runnable {

    final EdtPostAction26 owner;

    SyncTask4(EdtPostAction26 action) {

        super();

        this.owner = action;
    }

    public void run() {
        EdtPostAction26.getHost(this.owner).sync();
    }
}
