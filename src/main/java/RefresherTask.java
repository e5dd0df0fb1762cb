/**
 * Runnable that passes the target of its DeferredRefreshAction owner to
 * MainMenuBar8.invokeToggleLog each time it runs.
 */
class RefresherTask implements Runnable {
   final DeferredRefreshAction owner;

   RefresherTask(DeferredRefreshAction owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      MainMenuBar8.invokeToggleLog(DeferredRefreshAction.target(this.owner));
   }
}
