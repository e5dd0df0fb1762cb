/**
 * Runnable that, when run, passes the owner of its ShowSummaryAction to EditorMenuBar.showSummary.
 */
class DispatchTaskV
implements Runnable {
    final ShowSummaryAction action;

    DispatchTaskV(ShowSummaryAction showSummaryAction) {
        this.action = showSummaryAction;
    }

    @Override
    public void run() {
        EditorMenuBar.showSummary(ShowSummaryAction.getOwner(this.action));
    }
}
