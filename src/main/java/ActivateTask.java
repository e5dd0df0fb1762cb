/**
 * Runnable that, when run, sets the host obtained through EdtPostAction34.getHost to active.
 */
class ActivateTask implements Runnable {

    final EdtPostAction34 owner;

    ActivateTask(EdtPostAction34 action) {

        super();

        this.owner = action;
    }

    public void run() {
        EdtPostAction34.getHost(this.owner).setActive(true);
    }
}
