/**
 * Runnable that checks whether the path in AppConfig.country exists and, if so, passes it with the
 * DeferredArchiveAction's owner to MainMenuBar9.runOpenUrl; any exception from the check or the
 * call is dropped.
 */
class ConfigSaveTask2
implements Runnable {

    final DeferredArchiveAction owner;


    ConfigSaveTask2(DeferredArchiveAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            if (FileUtils.fileExists(AppConfig.country)) {
                MainMenuBar9.runOpenUrl(DeferredArchiveAction.getOwner(owner), AppConfig.country);
            }
        }
        catch (Exception e) {
            // Exception suppressed
        }
    }
}
