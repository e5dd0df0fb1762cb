class FlushTask2 implements Runnable {

    FlushTask2(HwInvokeLaterAction10 hwinvokelateraction10) {
        action = hwinvokelateraction10;
    }

    public void run() {
        HwInvokeLaterAction10.getOwner(action).flush();
    }

    final HwInvokeLaterAction10 action;
}
