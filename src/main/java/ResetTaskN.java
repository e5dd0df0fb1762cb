/**
 * Runnable that calls reset on the owner of the ShowExportAction it holds.
 */
class ResetTaskN
implements Runnable {
    final ShowExportAction action;

    ResetTaskN(ShowExportAction showExportAction) {
        this.action = showExportAction;
    }

    @Override
    public void run() {
        ShowExportAction.getOwner(this.action).reset();
    }
}
