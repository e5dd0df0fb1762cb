/**
 * Runnable whose run passes the owner of its MenuBarInvokeLaterAction9 to
 * MainMenuBar6.invokeShowAbout.
 */
class RefreshTask5 implements Runnable{

    RefreshTask5(MenuBarInvokeLaterAction9 hwinvokelateraction9)
    {
        action = hwinvokelateraction9;
    }

    public void run()
    {
        MainMenuBar6.invokeShowAbout(MenuBarInvokeLaterAction9.getOwner(action));
    }

    final MenuBarInvokeLaterAction9 action;
}
