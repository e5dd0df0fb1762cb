/**
 * Runnable that hands the owner of its DeferredExportAction to MainMenuBar8.invokeEditWindowSize
 * each time it runs.
 */
class ReloadTask2
implements Runnable {
    final DeferredExportAction owner;

    ReloadTask2(DeferredExportAction deferredExportAction) {
        this.owner = deferredExportAction;
    }

    @Override
    public void run() {
        MainMenuBar8.invokeEditWindowSize(DeferredExportAction.getOwner(this.owner));
    }
}
