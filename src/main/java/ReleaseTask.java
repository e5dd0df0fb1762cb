/**
 * Runnable that hands the toolbar of its ToolbarTaskAction6 to MainMenuBar7.invokeShowAboutDialog
 * when run.
 */
class ReleaseTask
implements Runnable {
    final ToolbarTaskAction6 owner;

    ReleaseTask(ToolbarTaskAction6 toolbarTaskAction6) {
        this.owner = toolbarTaskAction6;
    }

    @Override
    public void run() {
        MainMenuBar7.invokeShowAboutDialog(ToolbarTaskAction6.getToolbar(this.owner));
    }
}
