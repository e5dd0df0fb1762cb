/**
 * Runnable that hands the owner from MenuBarInvokeLaterAction5.getOwner to
 * MainMenuBar6.invokeRestoreBounds when run.
 */
class FlushTask4 implements Runnable {
  final MenuBarInvokeLaterAction5 owner;

  FlushTask4(MenuBarInvokeLaterAction5 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    MainMenuBar6.invokeRestoreBounds(MenuBarInvokeLaterAction5.getOwner(this.owner));
  }
}
