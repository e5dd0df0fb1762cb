/**
 * Runnable whose run calls editStyle on the owner of its MenuBarInvokeLaterAction11.
 */
class StopTask2 implements Runnable{

    StopTask2(MenuBarInvokeLaterAction11 hwinvokelateraction11)
    {
        super();
        action = hwinvokelateraction11;
    }

    public void run()
    {
        MenuBarInvokeLaterAction11.getOwner(action).editStyle();
    }

    final MenuBarInvokeLaterAction11 action;
}
