/**
 * Runnable that, when run, calls flush on the host obtained through EdtPostAction25.getHost.
 */
class FlushTask5 implements Runnable {

    final EdtPostAction25 owner;

    FlushTask5(EdtPostAction25 action) {

        super();

        this.owner = action;
    }

    public void run() {
        EdtPostAction25.getHost(this.owner).flush();
    }
}
