/** Task of the report window's menu: edits the second settings group. */
class DeferredSortTask implements Runnable {
   final DeferredSortAction owner;

   DeferredSortTask(DeferredSortAction owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      MainMenuBar8.invokeEditSecondary(DeferredSortAction.getOwner(this.owner));
   }
}
