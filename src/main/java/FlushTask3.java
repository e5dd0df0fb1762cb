/**
 * Runnable that calls refreshWindow on the toolbar obtained from its ToolbarTaskAction7 when run.
 */
class FlushTask3
implements Runnable {
    final ToolbarTaskAction7 owner;

    FlushTask3(ToolbarTaskAction7 toolbarTaskAction7) {
        this.owner = toolbarTaskAction7;
    }

    @Override
    public void run() {
        ToolbarTaskAction7.getToolbar(this.owner).refreshWindow();
    }
}
