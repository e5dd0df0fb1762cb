/**
 * Runnable that hands the owner of its DeferredLoadAction to MainMenuBar7.invokeDoNothing when
 * run.
 */
class ResetTask2
implements Runnable {
    final DeferredLoadAction owner;

    ResetTask2(DeferredLoadAction deferredLoadAction) {
        this.owner = deferredLoadAction;
    }

    @Override
    public void run() {
        MainMenuBar7.invokeDoNothing(DeferredLoadAction.getOwner(this.owner));
    }
}
