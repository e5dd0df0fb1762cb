class FlushTask4 implements Runnable {
  final HwInvokeLaterAction5 owner;

  FlushTask4(HwInvokeLaterAction5 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    MainMenuBar6.invokeRestoreBounds(HwInvokeLaterAction5.getOwner(this.owner));
  }
}
