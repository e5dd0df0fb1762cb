/**
 * Runnable that hands the window of its UndoTaskAction to MainMenuBar5.performResizeWindow when
 * run.
 */
class UpdateTask3
implements Runnable {
    final UndoTaskAction owner;

    UpdateTask3(UndoTaskAction undoTaskAction) {
        this.owner = undoTaskAction;
    }

    @Override
    public void run() {
        MainMenuBar5.performResizeWindow(UndoTaskAction.getWindow(this.owner));
    }
}
