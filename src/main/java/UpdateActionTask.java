/**
 * Runnable that passes the held UpdateAction's owner to MainMenuBar2.runUpdate.
 */
class UpdateActionTask implements Runnable {
    final UpdateAction fs;

    UpdateActionTask(UpdateAction fs) { this.fs = fs; }

    public void run() { MainMenuBar2.runUpdate(UpdateAction.getOwner(fs)); }
}
