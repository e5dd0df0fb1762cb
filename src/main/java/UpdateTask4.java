/**
 * Runnable that, when run, calls updateState on the host obtained through EdtPostAction33.getHost.
 */
class UpdateTask4 implements Runnable {

    final EdtPostAction33 owner;

    UpdateTask4(EdtPostAction33 action) {

        super();

        this.owner = action;
    }

    public void run() {
        EdtPostAction33.getHost(this.owner).updateState();
    }
}
