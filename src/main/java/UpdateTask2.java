/**
 * Runnable whose run calls exportData on the owner of its MenuBarInvokeLaterAction16.
 */
class UpdateTask2
    implements Runnable
{

    UpdateTask2(MenuBarInvokeLaterAction16 hwinvokelateraction16)
    {
        action = hwinvokelateraction16;
    }

    public void run()
    {
        MenuBarInvokeLaterAction16.getOwner(action).exportData();
    }

    final MenuBarInvokeLaterAction16 action;
}
