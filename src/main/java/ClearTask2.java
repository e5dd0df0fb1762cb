class ClearTask2 implements Runnable{

    final HwInvokeLaterAction15 action;

    ClearTask2(HwInvokeLaterAction15 hwinvokelateraction15)
    {
        action = hwinvokelateraction15;
    }

    public void run()
    {
        HwInvokeLaterAction15.getOwner(action).clear();
    }
}
