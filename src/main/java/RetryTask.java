/**
 * Runnable that calls editTolerance on the window obtained from its RefreshTaskAction when run.
 */
class RetryTask
implements Runnable {
    final RefreshTaskAction owner;

    RetryTask(RefreshTaskAction refreshTaskAction) {
        this.owner = refreshTaskAction;
    }

    @Override
    public void run() {
        RefreshTaskAction.getWindow(this.owner).editTolerance();
    }
}
