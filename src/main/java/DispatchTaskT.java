/**
 * Runnable that passes the owner of its ShowInfoAction to EditorMenuBar.showInfo when run.
 */
class DispatchTaskT
implements Runnable {
    final ShowInfoAction action;

    DispatchTaskT(ShowInfoAction showInfoAction) {
        this.action = showInfoAction;
    }

    @Override
    public void run() {
        EditorMenuBar.showInfo(ShowInfoAction.getOwner(this.action));
    }
}
