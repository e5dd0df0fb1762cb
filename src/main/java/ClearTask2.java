/**
 * Runnable whose run calls editColors on the owner returned for its MenuBarInvokeLaterAction15.
 */
class ClearTask2 implements Runnable{

    final MenuBarInvokeLaterAction15 action;

    ClearTask2(MenuBarInvokeLaterAction15 hwinvokelateraction15)
    {
        action = hwinvokelateraction15;
    }

    public void run()
    {
        MenuBarInvokeLaterAction15.getOwner(action).editColors();
    }
}
