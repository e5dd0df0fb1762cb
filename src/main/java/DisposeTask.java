class DisposeTask implements Runnable {
  final HwInvokeLaterAction1 owner;

  DisposeTask(HwInvokeLaterAction1 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    HwInvokeLaterAction1.getOwner(this.owner).closeView();
  }
}
