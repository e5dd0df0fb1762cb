/**
 * Runnable that hands the owner of its DeferredNewAction to MainMenuBar7.invokeShowDimensionDialog
 * when run.
 */
class RefreshTask6
implements Runnable {
    final DeferredNewAction owner;

    RefreshTask6(DeferredNewAction deferredNewAction) {
        this.owner = deferredNewAction;
    }

    @Override
    public void run() {
        MainMenuBar7.invokeShowDimensionDialog(DeferredNewAction.getOwner(this.owner));
    }
}
