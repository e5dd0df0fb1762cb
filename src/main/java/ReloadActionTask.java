/**
 * Runnable that calls MainMenuBar2.runReload on the held menu bar.
 */
class ReloadActionTask implements Runnable {
    final MainMenuBar2 fs;

    ReloadActionTask(MainMenuBar2 fs) { this.fs = fs; }

    public void run() { MainMenuBar2.runReload(fs); }
}
