/** Task of the report window's menu: opens the update page in the browser. */
class DeferredPrintTask implements Runnable {
   final DeferredPrintAction owner;

   DeferredPrintTask(DeferredPrintAction owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      // Any exception from opening the page is dropped, so the task always ends quietly.
      try {
         // Nothing happens while the address is null.
         if (address != null) {
            MainMenuBar8.invokeOpenUrl(DeferredPrintAction.getOwner(this.owner), address);
         }
      } catch (Exception ex) {
      }
   }

   /**
    * Static, so one address is shared by every task.
    */
   private static String address;
}
