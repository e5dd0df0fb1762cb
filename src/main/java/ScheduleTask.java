class ScheduleTask implements Runnable {

    final DeferredScheduleAction target;

    ScheduleTask(DeferredScheduleAction target) {
      this.target = target;
    }

   public void run() {
      MainWindow.runScheduled(DeferredScheduleAction.getOwner(target));
   }
}
