/**
 * Runnable that calls editScale on the window held by its HelpTaskAction.
 */
class FinishTask
implements Runnable {
    final HelpTaskAction owner;

    FinishTask(HelpTaskAction helpTaskAction) {
        this.owner = helpTaskAction;
    }

    @Override
    public void run() {
        HelpTaskAction.getWindow(this.owner).editScale();
    }
}
