class RepaintTask implements Runnable {

    final DeferredRepaintAction target;

    RepaintTask(DeferredRepaintAction target) {
      this.target = target;
    }

   public void run() {
      MainWindow.runRepaint(DeferredRepaintAction.getOwner(target));
   }
}
