class DrainTask
implements Runnable {
    final ReloadTaskAction owner;

    DrainTask(ReloadTaskAction reloadTaskAction) {
        this.owner = reloadTaskAction;
    }

    @Override
    public void run() {
        MainMenuBar5.runExportKValues(ReloadTaskAction.getWindow(this.owner));
    }
}
