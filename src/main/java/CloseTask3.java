/**
 * Calls refreshWindow on the owner taken from the stored DeferredClearAction each time it runs.
 */
class CloseTask3 implements Runnable {

    final  DeferredClearAction target;

    CloseTask3(DeferredClearAction target) {
      this.target = target;
    }

   public void run() {
      DeferredClearAction.getOwner(target).refreshWindow();
   }
}
