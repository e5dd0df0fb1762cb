/**
 * Runnable that passes the owner of its ShowTableAction to EditorMenuBar.showTable when run.
 */
class DispatchTaskG
implements Runnable {
    final ShowTableAction action;

    DispatchTaskG(ShowTableAction showTableAction) {
        this.action = showTableAction;
    }

    @Override
    public void run() {
        EditorMenuBar.showTable(ShowTableAction.getOwner(this.action));
    }
}
