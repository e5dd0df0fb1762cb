/**
 * Runnable that, when run, calls updateLayout on the host obtained through
 * EdtPostAction22.getHost.
 */
class LayoutTask implements Runnable {

    final EdtPostAction22 owner;

    LayoutTask(EdtPostAction22 action) {

        super();

        this.owner = action;
    }

    public void run() {
        EdtPostAction22.getHost(this.owner).updateLayout();
    }
}
