/**
 * Runnable that saves the project through the target of its DeferredUpdateAction owner each time
 * it runs.
 */
class PlayerTask implements Runnable {
   final DeferredUpdateAction owner;

   PlayerTask(DeferredUpdateAction owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      DeferredUpdateAction.target(this.owner).saveProject();
   }
}
