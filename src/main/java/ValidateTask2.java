/**
 * Runnable that, when run, calls validateState on the host obtained through
 * EdtPostAction23.getHost.
 */
class ValidateTask2 implements Runnable {

    final EdtPostAction23 owner;

    ValidateTask2(EdtPostAction23 action) {

        super();

        this.owner = action;
    }

    public void run() {
        EdtPostAction23.getHost(this.owner).validateState();
    }
}
