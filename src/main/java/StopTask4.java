/**
 * Runnable that calls updateView on the owner returned by MenuBarInvokeLaterAction2.getOwner.
 */
class StopTask4 implements Runnable {
  final MenuBarInvokeLaterAction2 owner;

  StopTask4(MenuBarInvokeLaterAction2 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    MenuBarInvokeLaterAction2.getOwner(this.owner).updateView();
  }
}
