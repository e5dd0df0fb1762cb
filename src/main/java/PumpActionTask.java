/**
 * Runnable that passes the held AboutAction2's owner to MainMenuBar2.runExportFile.
 */
class PumpActionTask implements Runnable {
    final AboutAction2 fs;

    PumpActionTask(AboutAction2 fs) { this.fs = fs; }

    public void run() { MainMenuBar2.runExportFile(AboutAction2.getOwner(fs)); }
}
