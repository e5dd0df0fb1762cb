/**
 * Opens AppConfig.country through MainMenuBar2.runOpenLink only if that file exists, and discards
 * any exception so run never throws.
 */
class RetryActionTask implements Runnable {
    final ManualAction fs;

    RetryActionTask(ManualAction fs) { this.fs = fs; }

    public void run() {
        try { if(FileUtils.fileExists(AppConfig.country)) MainMenuBar2.runOpenLink(ManualAction.getOwner(fs), AppConfig.country); }
        catch (Exception ex) { }
    }
}
