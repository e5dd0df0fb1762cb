/** Task of the report window's menu: shows the about box. */
class DeferredSearchFilterTask implements Runnable {
   final DeferredSearchAction owner;

   DeferredSearchFilterTask(DeferredSearchAction owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      MainMenuBar8.invokeShowAbout(DeferredSearchAction.getOwner(this.owner));
   }
}
