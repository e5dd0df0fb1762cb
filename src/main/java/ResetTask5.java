/**
 * Runnable that, when run, calls reset on the host obtained through EdtPostAction27.getHost.
 */
class ResetTask5 implements Runnable {

    final EdtPostAction27 owner;

    ResetTask5(EdtPostAction27 action) {

        super();

        this.owner = action;
    }

    public void run() {
        EdtPostAction27.getHost(this.owner).reset();
    }
}
