/**
 * Passes the owner of the stored DeferredLoadAction to MainMenuBar7.runLoad whenever run.
 */
class LoadTask3 implements Runnable {

    final DeferredLoadAction target;

    LoadTask3(DeferredLoadAction target) {
      this.target = target;
    }

   public void run() {
      MainMenuBar7.runLoad(DeferredLoadAction.getOwner(target));
   }
}
