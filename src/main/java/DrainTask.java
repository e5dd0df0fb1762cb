/**
 * Runnable that gets the window from its ReloadTaskAction and hands it to
 * MainMenuBar5.performExportKValues.
 */
class DrainTask
implements Runnable {
    final ReloadTaskAction owner;

    DrainTask(ReloadTaskAction reloadTaskAction) {
        this.owner = reloadTaskAction;
    }

    @Override
    public void run() {
        MainMenuBar5.performExportKValues(ReloadTaskAction.getWindow(this.owner));
    }
}
