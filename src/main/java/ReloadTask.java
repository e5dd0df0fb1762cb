/**
 * Runnable whose run passes the owner of its MenuBarInvokeLaterAction13 to
 * MainMenuBar6.invokeToggleRuler.
 */
class ReloadTask implements Runnable {

    final MenuBarInvokeLaterAction13 action;

    ReloadTask(MenuBarInvokeLaterAction13 a)
    {
        action = a;
    }

    public void run()
    {
        MainMenuBar6.invokeToggleRuler(MenuBarInvokeLaterAction13.getOwner(action));
    }
}
