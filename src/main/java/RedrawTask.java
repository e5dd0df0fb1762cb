/**
 * Runnable whose run calls reopenFile on the toolbar of its ToolbarTaskAction3.
 */
class RedrawTask implements Runnable
{

    RedrawTask(ToolbarTaskAction3 toolbartaskaction3)
    {
        action = toolbartaskaction3;
    }

    public void run()
    {
        ToolbarTaskAction3.getToolbar(action).reopenFile();
    }

    final ToolbarTaskAction3 action;
}
