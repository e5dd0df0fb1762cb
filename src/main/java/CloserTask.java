/**
 * Runnable that, when run, calls exportMatrix on the target reached through its
 * DeferredResetAction owner.
 */
class CloserTask implements Runnable {
   final DeferredResetAction owner;

   CloserTask(DeferredResetAction owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      DeferredResetAction.target(this.owner).exportMatrix();
   }
}
