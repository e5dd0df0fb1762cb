/**
 * Runnable that passes the held SaveAction's owner to MainMenuBar.runSave.
 */
class SaveActionTask implements Runnable {
    final SaveAction fs;

    SaveActionTask(SaveAction fs) { this.fs = fs; }

    public void run() { MainMenuBar.runSave(SaveAction.getOwner(fs)); }
}
