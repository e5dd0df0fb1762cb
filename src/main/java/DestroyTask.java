class DestroyTask implements Runnable {
  final HwInvokeLaterAction3 owner;

  DestroyTask(HwInvokeLaterAction3 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    MainMenuBar6.invokeOpenFile(HwInvokeLaterAction3.getOwner(this.owner));
  }
}
