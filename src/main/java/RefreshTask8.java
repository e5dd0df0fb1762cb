/**
 * Passes DeferredRefreshAction.target of the stored action to MainMenuBar8.runRefresh each time it
 * runs.
 */
class RefreshTask8 implements Runnable {

    final DeferredRefreshAction target;

    RefreshTask8(DeferredRefreshAction target) {
      this.target = target;
    }

   public void run() {
      MainMenuBar8.runRefresh(DeferredRefreshAction.target(target));
   }
}
