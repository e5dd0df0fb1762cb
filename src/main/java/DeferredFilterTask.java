/** Task of the report window's menu: edits the first settings group. */
class DeferredFilterTask implements Runnable {
   /**
    * The action whose owner this task acts on.
    */
   final DeferredFilterAction owner;

   DeferredFilterTask(DeferredFilterAction owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      // Reaches the menu bar through the action's static getOwner.
      MainMenuBar8.invokeEditPrimary(DeferredFilterAction.getOwner(this.owner));
   }
}
