/**
 * Runnable whose run passes the owner of its MenuBarInvokeLaterAction12 to
 * MainMenuBar6.invokeToggleGrid.
 */
class StartTask implements Runnable
{

    StartTask(MenuBarInvokeLaterAction12 hla)
    {
        action = hla;
    }

    public void run()
    {
        MainMenuBar6.invokeToggleGrid(MenuBarInvokeLaterAction12.getOwner(action));
    }

    final MenuBarInvokeLaterAction12 action;
}
