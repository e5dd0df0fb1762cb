/**
 * Passes the owner of the stored DeferredDeleteAction to MainMenuBar9.runReset each time it runs.
 */
class ResetTask3 implements Runnable {

    final DeferredDeleteAction target;

    ResetTask3(DeferredDeleteAction target) {
      this.target = target;
    }

   public void run() {
      MainMenuBar9.runReset(DeferredDeleteAction.getOwner(target));
   }
}
