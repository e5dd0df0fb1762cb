/**
 * Runnable that, when run, calls refresh on the host obtained through EdtPostAction21.getHost.
 */
class RefreshTask10 implements Runnable {

    final EdtPostAction21 owner;

    RefreshTask10(EdtPostAction21 action) {

        super();

        this.owner = action;
    }

    public void run() {
        EdtPostAction21.getHost(this.owner).refresh();
    }
}
