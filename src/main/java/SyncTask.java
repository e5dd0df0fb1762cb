/**
 * Runnable that calls exportSnapshot on the target of its DeferredValidateAction owner each time
 * it runs.
 */
class SyncTask implements Runnable {
   final DeferredValidateAction owner;

   SyncTask(DeferredValidateAction owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      DeferredValidateAction.target(this.owner).exportSnapshot();
   }
}
