class ReleaseTask2 implements Runnable {
  final HwInvokeLaterAction6 owner;

  ReleaseTask2(HwInvokeLaterAction6 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    MainMenuBar6.invokeResizeWindow(HwInvokeLaterAction6.getOwner(this.owner));
  }
}
