class StartTask implements Runnable
{

    StartTask(HwInvokeLaterAction12 hla)
    {
        action = hla;
    }

    public void run()
    {
        MainMenuBar6.invokeToggleGrid(HwInvokeLaterAction12.getOwner(action));
    }

    final HwInvokeLaterAction12 action;
}
