class SaveTask2 implements Runnable {

    final DeferredSaveAction target;

    SaveTask2(DeferredSaveAction target) {
      this.target = target;
    }

   public void run() {
      MainWindow.runSave(DeferredSaveAction.getOwner(target));
   }
}
