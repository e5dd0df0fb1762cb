class LoadTask3 implements Runnable {

    final DeferredLoadAction target;

    LoadTask3(DeferredLoadAction target) {
      this.target = target;
    }

   public void run() {
      MainWindow.runLoad(DeferredLoadAction.getOwner(target));
   }
}
