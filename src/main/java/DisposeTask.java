/**
 * Runnable that calls save on the owner returned by MenuBarInvokeLaterAction1.getOwner.
 */
class DisposeTask implements Runnable {
  final MenuBarInvokeLaterAction1 owner;

  DisposeTask(MenuBarInvokeLaterAction1 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    MenuBarInvokeLaterAction1.getOwner(this.owner).save();
  }
}
