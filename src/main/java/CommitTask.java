/**
 * Runnable that looks up the window of its ImportTaskAction and calls updateWindow on it.
 */
class CommitTask
implements Runnable {
    final ImportTaskAction owner;

    CommitTask(ImportTaskAction importTaskAction) {
        this.owner = importTaskAction;
    }

    @Override
    public void run() {
        ImportTaskAction.getWindow(this.owner).updateWindow();
    }
}
