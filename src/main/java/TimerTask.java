/**
 * Runnable that calls editPreferences on the target of its DeferredSyncAction owner each time it
 * runs.
 */
class TimerTask implements Runnable {
   final DeferredSyncAction owner;

   TimerTask(DeferredSyncAction owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      DeferredSyncAction.target(this.owner).editPreferences();
   }
}
