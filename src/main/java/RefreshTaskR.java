/**
 * Runnable that calls refreshAll on the owner of the RefreshAllAction it holds.
 */
class RefreshTaskR
implements Runnable {
    final RefreshAllAction action;

    RefreshTaskR(RefreshAllAction refreshAllAction) {
        this.action = refreshAllAction;
    }

    @Override
    public void run() {
        RefreshAllAction.getOwner(this.action).refreshAll();
    }
}
