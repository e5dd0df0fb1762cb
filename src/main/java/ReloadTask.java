class ReloadTask implements Runnable {

    final HwInvokeLaterAction13 action;

    ReloadTask(HwInvokeLaterAction13 a)
    {
        action = a;
    }

    public void run()
    {
        MainMenuBar6.invokeToggleRuler(HwInvokeLaterAction13.getOwner(action));
    }
}
