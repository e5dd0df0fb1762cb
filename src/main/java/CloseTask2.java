/**
 * Runnable that hands the owner from MenuBarInvokeLaterAction4.getOwner to
 * MainMenuBar6.invokeSaveBounds when run.
 */
class CloseTask2 implements Runnable {
  final MenuBarInvokeLaterAction4 owner;

  CloseTask2(MenuBarInvokeLaterAction4 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    MainMenuBar6.invokeSaveBounds(MenuBarInvokeLaterAction4.getOwner(this.owner));
  }
}
