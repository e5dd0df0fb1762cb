class ResetTask implements Runnable {

    final HwInvokeLaterAction14 action;

    ResetTask(HwInvokeLaterAction14 hwinvokelateraction14)
    {
        action = hwinvokelateraction14;
    }

    public void run()
    {
        MainMenuBar6.invokeToggleToolbar(HwInvokeLaterAction14.getOwner(action));
    }
}
