/**
 * Runnable that takes the window from its CloseTaskAction and passes it to
 * MainMenuBar5.performShowAbout.
 */
class ClearTask3
implements Runnable {
    final CloseTaskAction owner;

    ClearTask3(CloseTaskAction closeTaskAction) {
        this.owner = closeTaskAction;
    }

    @Override
    public void run() {
        MainMenuBar5.performShowAbout(CloseTaskAction.getWindow(this.owner));
    }
}
