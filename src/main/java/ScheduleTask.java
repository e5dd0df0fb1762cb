/**
 * Passes the owner of the stored DeferredScheduleAction to MainMenuBar9.runScheduled each time it
 * runs.
 */
class ScheduleTask implements Runnable {

    final DeferredScheduleAction target;

    ScheduleTask(DeferredScheduleAction target) {
      this.target = target;
    }

   public void run() {
      MainMenuBar9.runScheduled(DeferredScheduleAction.getOwner(target));
   }
}
