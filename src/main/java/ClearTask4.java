/**
 * Calls clearAll on the owner obtained from the stored DeferredClearAllAction whenever run.
 */
class ClearTask4 implements Runnable {

    final DeferredClearAllAction target;

    ClearTask4(DeferredClearAllAction target) {
      this.target = target;
    }

   public void run() {
      DeferredClearAllAction.getOwner(target).clearAll();
   }
}
