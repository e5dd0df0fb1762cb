/**
 * Runnable that calls refresh on the owner of the ShowDialogAction it holds.
 */
class DrawTask
implements Runnable {
    final ShowDialogAction action;

    DrawTask(ShowDialogAction showDialogAction) {
        this.action = showDialogAction;
    }

    @Override
    public void run() {
        ShowDialogAction.getOwner(this.action).refresh();
    }
}
