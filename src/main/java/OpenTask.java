/**
 * Runnable that passes the owner of its GridAction to MainMenuBar5.performToggleFlagA.
 */
class OpenTask
implements Runnable {
    final GridAction owner;

    OpenTask(GridAction gridAction) {
        this.owner = gridAction;
    }

    @Override
    public void run() {
        MainMenuBar5.performToggleFlagA(GridAction.getOwner(this.owner));
    }
}
