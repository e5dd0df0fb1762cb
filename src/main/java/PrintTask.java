/**
 * Passes the owner of the stored DeferredCopyAction to MainMenuBar9.runPrint whenever run.
 */
class PrintTask implements Runnable {

    final DeferredCopyAction target;

    PrintTask(DeferredCopyAction target) {
      this.target = target;
    }

   public void run() {
      MainMenuBar9.runPrint(DeferredCopyAction.getOwner(target));
   }
}
