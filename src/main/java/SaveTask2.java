/**
 * Passes the owner of the stored DeferredSaveAction to MainMenuBar9.runSave whenever run.
 */
class SaveTask2 implements Runnable {

    final DeferredSaveAction target;

    SaveTask2(DeferredSaveAction target) {
      this.target = target;
    }

   public void run() {
      MainMenuBar9.runSave(DeferredSaveAction.getOwner(target));
   }
}
