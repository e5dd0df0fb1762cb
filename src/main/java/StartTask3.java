/**
 * Opens AppConfig.country through MainMenuBar8.invokeOpenUrl only when that file exists; any
 * exception is swallowed, so a failure does nothing.
 */
class StartTask3 implements Runnable {

    final DeferredImportAction owner;

    StartTask3(DeferredImportAction owner) {
      this.owner = owner;
    }

   public void run() {
      try {
         if (FileUtils.fileExists(AppConfig.country)) {
            MainMenuBar8.invokeOpenUrl(DeferredImportAction.getOwner(owner), AppConfig.country); }
      } catch (Exception ex) { }
   }
}
