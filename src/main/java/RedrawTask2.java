class RedrawTask2 implements Runnable {

    final DeferredRedrawAction target;

    RedrawTask2(DeferredRedrawAction target) {
      this.target = target;
    }

   public void run() {
      MainWindow.runRedraw(DeferredRedrawAction.getOwner(target));
   }
}
