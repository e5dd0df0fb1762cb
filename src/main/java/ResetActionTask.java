/**
 * Runnable that passes the held ResetAction's owner to MainMenuBar2.runReset.
 */
class ResetActionTask implements Runnable {
    final ResetAction fs;

    ResetActionTask(ResetAction fs) { this.fs = fs; }

    public void run() { MainMenuBar2.runReset(ResetAction.getOwner(fs)); }
}
