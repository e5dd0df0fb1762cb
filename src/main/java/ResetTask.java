/**
 * Runnable whose run passes the owner of its MenuBarInvokeLaterAction14 to
 * MainMenuBar6.invokeToggleToolbar.
 */
class ResetTask implements Runnable {

    final MenuBarInvokeLaterAction14 action;

    ResetTask(MenuBarInvokeLaterAction14 hwinvokelateraction14)
    {
        action = hwinvokelateraction14;
    }

    public void run()
    {
        MainMenuBar6.invokeToggleToolbar(MenuBarInvokeLaterAction14.getOwner(action));
    }
}
