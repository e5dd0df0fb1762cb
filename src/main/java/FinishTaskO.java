/**
 * Runnable that calls finish on the owner of the FinishAction it holds.
 */
class FinishTaskO
implements Runnable {
    final FinishAction action;

    FinishTaskO(FinishAction finishAction) {
        this.action = finishAction;
    }

    @Override
    public void run() {
        FinishAction.getOwner(this.action).finish();
    }
}
