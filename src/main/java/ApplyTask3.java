/**
 * Runnable that passes the host from EdtPostAction29.getHost to Flags.apply when it runs.
 */
class ApplyTask3 implements Runnable {

    final EdtPostAction29 owner;

    ApplyTask3(EdtPostAction29 action) {

        super();

        this.owner = action;
    }

    public void run() {
        Flags.apply(EdtPostAction29.getHost(this.owner));
    }
}
