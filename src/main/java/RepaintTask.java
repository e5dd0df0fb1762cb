/**
 * Passes the owner of the stored DeferredRepaintAction to MainMenuBar9.runRestoreWindowState each
 * time it runs.
 */
class RepaintTask implements Runnable {

    final DeferredRepaintAction target;

    RepaintTask(DeferredRepaintAction target) {
      this.target = target;
    }

   public void run() {
      MainMenuBar9.runRestoreWindowState(DeferredRepaintAction.getOwner(target));
   }
}
