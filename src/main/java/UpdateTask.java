/**
 * Runnable that calls editPosition on the owner of the ShowColorAction it holds.
 */
class UpdateTask
implements Runnable {
    final ShowColorAction action;

    UpdateTask(ShowColorAction showColorAction) {
        this.action = showColorAction;
    }

    @Override
    public void run() {
        ShowColorAction.getOwner(this.action).editPosition();
    }
}
