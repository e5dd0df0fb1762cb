/**
 * Passes the owner of the stored DeferredMoveAction to MainMenuBar9.runExport each time it runs.
 */
class ExportTask4 implements Runnable {

    final DeferredMoveAction target;

    ExportTask4(DeferredMoveAction target) {
      this.target = target;
    }

   public void run() {
      MainMenuBar9.runExport(DeferredMoveAction.getOwner(target));
   }
}
