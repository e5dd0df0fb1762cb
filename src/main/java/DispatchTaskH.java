/**
 * Runnable that passes the owner of its ShowTreeAction to EditorMenuBar.showTree when run.
 */
class DispatchTaskH
implements Runnable {
    final ShowTreeAction action;

    DispatchTaskH(ShowTreeAction showTreeAction) {
        this.action = showTreeAction;
    }

    @Override
    public void run() {
        EditorMenuBar.showTree(ShowTreeAction.getOwner(this.action));
    }
}
