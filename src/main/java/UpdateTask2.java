class UpdateTask2
    implements Runnable
{

    UpdateTask2(HwInvokeLaterAction16 hwinvokelateraction16)
    {
        action = hwinvokelateraction16;
    }

    public void run()
    {
        HwInvokeLaterAction16.getOwner(action).update();
    }

    final HwInvokeLaterAction16 action;
}
