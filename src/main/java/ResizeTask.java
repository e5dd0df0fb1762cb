class ResizeTask implements Runnable {

    final DeferredResizeAction target;

    ResizeTask(DeferredResizeAction target) {
      this.target = target;
    }

   public void run() {
      MainWindow.runResize(DeferredResizeAction.getOwner(target));
   }
}
