class StopTask4 implements Runnable {
  final HwInvokeLaterAction2 owner;

  StopTask4(HwInvokeLaterAction2 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    HwInvokeLaterAction2.getOwner(this.owner).updateView();
  }
}
