/**
 * Runnable that calls editDisplayOptions on the target of its DeferredApplyAction owner each time
 * it runs.
 */
class PollerTask implements Runnable {
   final DeferredApplyAction owner;

   PollerTask(DeferredApplyAction owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      DeferredApplyAction.target(this.owner).editDisplayOptions();
   }
}
