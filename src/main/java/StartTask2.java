/**
 * Runnable that hands the toolbar of its ToolbarTaskAction9 to MainMenuBar7.invokeToggleGrid each
 * time it runs.
 */
class StartTask2
implements Runnable {
    final ToolbarTaskAction9 owner;

    StartTask2(ToolbarTaskAction9 toolbarTaskAction9) {
        this.owner = toolbarTaskAction9;
    }

    @Override
    public void run() {
        MainMenuBar7.invokeToggleGrid(ToolbarTaskAction9.getToolbar(this.owner));
    }
}
