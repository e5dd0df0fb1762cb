class StopTask5 implements Runnable {

    final NotifierAction target;

    StopTask5(NotifierAction target) {
      this.target = target;
    }

   public void run() {
      NotifierAction.getOwner(target).editPorts();
   }
}
