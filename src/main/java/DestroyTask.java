/**
 * Runnable that hands the owner from MenuBarInvokeLaterAction3.getOwner to
 * MainMenuBar6.invokeOpenFile when run.
 */
class DestroyTask implements Runnable {
  final MenuBarInvokeLaterAction3 owner;

  DestroyTask(MenuBarInvokeLaterAction3 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    MainMenuBar6.invokeOpenFile(MenuBarInvokeLaterAction3.getOwner(this.owner));
  }
}
