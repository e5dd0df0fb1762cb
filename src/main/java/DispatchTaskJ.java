/**
 * Runnable that passes the owner of its ShowLogAction to EditorMenuBar.showLog when run.
 */
class DispatchTaskJ
implements Runnable {
    final ShowLogAction action;

    DispatchTaskJ(ShowLogAction showLogAction) {
        this.action = showLogAction;
    }

    @Override
    public void run() {
        EditorMenuBar.showLog(ShowLogAction.getOwner(this.action));
    }
}
