/** Task of the graph window's menu: runs its empty command. */
class ResetTask4 implements Runnable {
    final ResetTaskAction action;

    ResetTask4(ResetTaskAction action) {
        this.action = action;
    }

    public void run() {
        // Passes the owner that ResetTaskAction.getOwner returns for the stored action to
        // MainMenuBar.performDoNothing.
        MainMenuBar.performDoNothing(ResetTaskAction.getOwner(action));
    }
}
