/**
 * Runnable that, when run, passes the owner of its ShowDetailsAction to EditorMenuBar.showDetails.
 */
class DispatchTaskW
implements Runnable {
    final ShowDetailsAction action;

    DispatchTaskW(ShowDetailsAction showDetailsAction) {
        this.action = showDetailsAction;
    }

    @Override
    public void run() {
        EditorMenuBar.showDetails(ShowDetailsAction.getOwner(this.action));
    }
}
