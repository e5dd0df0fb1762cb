class CloseTask2 implements Runnable {
  final HwInvokeLaterAction4 owner;

  CloseTask2(HwInvokeLaterAction4 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    MainMenuBar6.invokeSaveBounds(HwInvokeLaterAction4.getOwner(this.owner));
  }
}
