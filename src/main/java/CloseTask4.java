/**
 * Runnable that, when run, closes the host obtained through EdtPostAction30.getHost.
 */
class CloseTask4 implements Runnable {

    final EdtPostAction30 owner;

    CloseTask4(EdtPostAction30 action) {

        super();

        this.owner = action;
    }

    public void run() {
        EdtPostAction30.getHost(this.owner).close();
    }
}
