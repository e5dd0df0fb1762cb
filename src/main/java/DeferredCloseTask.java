/** Task of the report window's menu: shows or hides the histogram. */
class DeferredCloseTask implements Runnable {
   /**
    * The action whose owner this task acts on.
    */
   final DeferredCloseAction owner;

   DeferredCloseTask(DeferredCloseAction owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      // Reaches the menu bar through the action's static getOwner.
      MainMenuBar8.invokeToggleGrid(DeferredCloseAction.getOwner(this.owner));
   }
}
