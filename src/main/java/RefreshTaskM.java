/**
 * Runnable that calls refreshView on the owner of the ShowFilterAction it holds.
 */
class RefreshTaskM
implements Runnable {
    final ShowFilterAction action;

    RefreshTaskM(ShowFilterAction showFilterAction) {
        this.action = showFilterAction;
    }

    @Override
    public void run() {
        ShowFilterAction.getOwner(this.action).refreshView();
    }
}
