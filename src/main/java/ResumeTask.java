/**
 * Runnable that calls editAxes on the window held by its PageTaskAction.
 */
class ResumeTask
implements Runnable {
    final PageTaskAction owner;

    ResumeTask(PageTaskAction pageTaskAction) {
        this.owner = pageTaskAction;
    }

    @Override
    public void run() {
        PageTaskAction.getWindow(this.owner).editAxes();
    }
}
