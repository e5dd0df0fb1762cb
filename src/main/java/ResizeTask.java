/**
 * Passes the owner of the stored DeferredResizeAction to MainMenuBar9.runResize each time it runs.
 */
class ResizeTask implements Runnable {

    final DeferredResizeAction target;

    ResizeTask(DeferredResizeAction target) {
      this.target = target;
    }

   public void run() {
      MainMenuBar9.runResize(DeferredResizeAction.getOwner(target));
   }
}
