/** Task of the report window's menu: closes the window. */
class DeferredPreviewTask implements Runnable {
   final DeferredPreviewAction owner;

   DeferredPreviewTask(DeferredPreviewAction owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      // Calls repaintFrame on the owner reached through the action's static getOwner.
      DeferredPreviewAction.getOwner(this.owner).repaintFrame();
   }
}
