/**
 * Passes DeferredReloadAction.target of the stored action to MainMenuBar8.runReload each time it
 * runs.
 */
class ReloadTask4 implements Runnable {

    final DeferredReloadAction target;

        ReloadTask4(DeferredReloadAction target) {
      this.target = target;
    }

   public void run() {
      MainMenuBar8.runReload(DeferredReloadAction.target(target));
   }
}
