/**
 * Calls clearMode on the owner obtained from the stored DeferredStopAction whenever run.
 */
class StopTask5 implements Runnable {

    final DeferredStopAction target;

    StopTask5(DeferredStopAction target) {
      this.target = target;
    }

   public void run() {
      DeferredStopAction.getOwner(target).clearMode();
   }
}
