/**
 * Runnable that passes the owner of its AxesAction to MainMenuBar5.performToggleFlagC.
 */
class LoadTask2
implements Runnable {
    final AxesAction owner;

    LoadTask2(AxesAction axesAction) {
        this.owner = axesAction;
    }

    @Override
    public void run() {
        MainMenuBar5.performToggleFlagC(AxesAction.getOwner(this.owner));
    }
}
