/**
 * Runnable that calls MainMenuBar2.runAction on the held menu bar.
 */
class QueuedActionTask implements Runnable {
    final MainMenuBar2 fs;

    QueuedActionTask(MainMenuBar2 fs) { this.fs = fs; }

    public void run() { MainMenuBar2.runAction(fs); }
}
