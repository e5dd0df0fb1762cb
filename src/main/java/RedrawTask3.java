/**
 * Runnable that, when run, calls redraw on the host obtained through EdtPostAction28.getHost.
 */
class RedrawTask3 implements Runnable {

    final EdtPostAction28 owner;

    RedrawTask3(EdtPostAction28 action) {

        super();

        this.owner = action;
    }

    public void run() {
        EdtPostAction28.getHost(this.owner).redraw();
    }
}
