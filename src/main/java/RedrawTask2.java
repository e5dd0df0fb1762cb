/**
 * Passes the owner of the stored DeferredRedrawAction to MainMenuBar9.runRedraw each time it runs.
 */
class RedrawTask2 implements Runnable {

    final DeferredRedrawAction target;

    RedrawTask2(DeferredRedrawAction target) {
      this.target = target;
    }

   public void run() {
      MainMenuBar9.runRedraw(DeferredRedrawAction.getOwner(target));
   }
}
