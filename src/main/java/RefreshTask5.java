class RefreshTask5 implements Runnable{

    RefreshTask5(HwInvokeLaterAction9 hwinvokelateraction9)
    {
        action = hwinvokelateraction9;
    }

    public void run()
    {
        MainMenuBar6.invokeShowAbout(HwInvokeLaterAction9.getOwner(action));
    }

    final HwInvokeLaterAction9 action;
}
