/**
 * Runnable whose run calls exportImages on the owner of its MenuBarInvokeLaterAction17.
 */
class RenderTask implements Runnable {

    final MenuBarInvokeLaterAction17 action;

    RenderTask(MenuBarInvokeLaterAction17 hwinvokelateraction17)
    {
        action = hwinvokelateraction17;
    }

    public void run()
    {
        MenuBarInvokeLaterAction17.getOwner(action).exportImages();
    }
}
