/**
 * Runnable that hands the owner from MenuBarInvokeLaterAction6.getOwner to
 * MainMenuBar6.invokeResizeWindow when run.
 */
class ReleaseTask2 implements Runnable {
  final MenuBarInvokeLaterAction6 owner;

  ReleaseTask2(MenuBarInvokeLaterAction6 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    MainMenuBar6.invokeResizeWindow(MenuBarInvokeLaterAction6.getOwner(this.owner));
  }
}
