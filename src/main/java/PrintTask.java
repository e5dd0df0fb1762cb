class PrintTask implements Runnable {

    final DeferredCopyAction target;

    PrintTask(DeferredCopyAction target) {
      this.target = target;
    }

   public void run() {
      MainWindow.runPrint(DeferredCopyAction.getOwner(target));
   }
}
