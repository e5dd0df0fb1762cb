/**
 * Runnable that calls refreshView on the object Monitor.getOwner returns.
 */
class MonitorTask
implements Runnable {

    final Monitor owner;

  MonitorTask(Monitor owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Monitor.getOwner(owner).refreshView();
    }
}
