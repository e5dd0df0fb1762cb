/**
 * Runnable that fetches the toolbar from its ToolbarTaskAction8 and calls showSettingsDialog on it
 * when run.
 */
class CloseTask
implements Runnable {
    final ToolbarTaskAction8 owner;

    CloseTask(ToolbarTaskAction8 toolbarTaskAction8) {
        this.owner = toolbarTaskAction8;
    }

    @Override
    public void run() {
        ToolbarTaskAction8.getToolbar(this.owner).showSettingsDialog();
    }
}
