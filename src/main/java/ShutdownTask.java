/**
 * Runnable that calls editProfile on the owner obtained from its DeferredSaveAsAction each time it
 * runs.
 */
class ShutdownTask
implements Runnable {
    final DeferredSaveAsAction owner;

    ShutdownTask(DeferredSaveAsAction deferredSaveAsAction) {
        this.owner = deferredSaveAsAction;
    }

    @Override
    public void run() {
        DeferredSaveAsAction.getOwner(this.owner).editProfile();
    }
}
