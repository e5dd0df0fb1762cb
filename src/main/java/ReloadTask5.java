/**
 * Runnable that, when run, calls reload on the host obtained through EdtPostAction24.getHost.
 */
class ReloadTask5 implements Runnable {

    final EdtPostAction24 owner;

    ReloadTask5(EdtPostAction24 action) {

        super();

        this.owner = action;
    }

    public void run() {
        EdtPostAction24.getHost(this.owner).reload();
    }
}
