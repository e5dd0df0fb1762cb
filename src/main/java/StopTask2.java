class StopTask2 implements Runnable{

    StopTask2(HwInvokeLaterAction11 hwinvokelateraction11)
    {
        super();
        action = hwinvokelateraction11;
    }

    public void run()
    {
        HwInvokeLaterAction11.getOwner(action).stop();
    }

    final HwInvokeLaterAction11 action;
}
