/**
 * Runnable that calls openWebPage on the owner of the Scheduler it holds.
 */
class UpdateTaskP
implements Runnable {
    final Scheduler action;

    UpdateTaskP(Scheduler updateViewAction) {
        this.action = updateViewAction;
    }

    @Override
    public void run() {
        Scheduler.getOwner(this.action).openWebPage();
    }
}
