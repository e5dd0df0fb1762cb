/**
 * Calls disposeView on the owner obtained from the stored DeferredDisposeAction whenever run.
 */
class DisposeTask2 implements Runnable {

    final DeferredDisposeAction owner;

    DisposeTask2(DeferredDisposeAction owner) {
      this.owner = owner;
    }

   public void run() {
      DeferredDisposeAction.getOwner(owner).disposeView();
   }
}
