/**
 * Runnable that passes the owner of its ShowFormAction to EditorMenuBar.showForm when run.
 */
class DispatchTaskF
implements Runnable {
    final ShowFormAction action;

    DispatchTaskF(ShowFormAction showFormAction) {
        this.action = showFormAction;
    }

    @Override
    public void run() {
        EditorMenuBar.showForm(ShowFormAction.getOwner(this.action));
    }
}
