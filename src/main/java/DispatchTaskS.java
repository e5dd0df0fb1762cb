/**
 * Runnable that, when run, passes the owner of its ShowHistoryAction2 to
 * EditorMenuBar.showHistory.
 */
class DispatchTaskS
implements Runnable {
    final ShowHistoryAction2 action;

    DispatchTaskS(ShowHistoryAction2 showHistoryAction) {
        this.action = showHistoryAction;
    }

    @Override
    public void run() {
        EditorMenuBar.showHistory(ShowHistoryAction2.getOwner(this.action));
    }
}
