/**
 * Runnable that passes the owner of its ShowListAction to EditorMenuBar.showList when run.
 */
class DispatchTaskE
implements Runnable {
    final ShowListAction action;

    DispatchTaskE(ShowListAction showListAction) {
        this.action = showListAction;
    }

    @Override
    public void run() {
        EditorMenuBar.showList(ShowListAction.getOwner(this.action));
    }
}
