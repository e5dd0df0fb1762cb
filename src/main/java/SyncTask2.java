/**
 * Runnable that hands the window of its SaveTaskAction to MainMenuBar5.performExportIValues when
 * run.
 */
class SyncTask2
implements Runnable {
    final SaveTaskAction owner;

    SyncTask2(SaveTaskAction saveTaskAction) {
        this.owner = saveTaskAction;
    }

    @Override
    public void run() {
        MainMenuBar5.performExportIValues(SaveTaskAction.getWindow(this.owner));
    }
}
