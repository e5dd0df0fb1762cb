/**
 * Runnable that passes its DeferredReloadAction owner's target to MainMenuBar8.invokeDoNothing
 * each time it runs.
 */
class FlusherTask implements Runnable {
   final DeferredReloadAction owner;

   FlusherTask(DeferredReloadAction owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      MainMenuBar8.invokeDoNothing(DeferredReloadAction.target(this.owner));
   }
}
