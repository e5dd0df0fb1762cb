/**
 * Passes the owner of the stored DeferredRenameAction to MainMenuBar9.runValidate each time it
 * runs.
 */
class ValidateTask implements Runnable {

    final DeferredRenameAction target;

    ValidateTask(DeferredRenameAction target) {
      this.target = target;
    }

   public void run() {
      MainMenuBar9.runValidate(DeferredRenameAction.getOwner(target));
   }
}
