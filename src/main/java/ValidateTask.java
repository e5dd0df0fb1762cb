class ValidateTask implements Runnable {

    final DeferredRenameAction target;

    ValidateTask(DeferredRenameAction target) {
      this.target = target;
    }

   public void run() {
      MainWindow.runValidate(DeferredRenameAction.getOwner(target));
   }
}
