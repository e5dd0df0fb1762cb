/**
 * Runnable that closes the window of the held StartAction's frame.
 */
class StartActionTask implements Runnable {
    final StartAction fs;

    StartActionTask(StartAction fs) { this.fs = fs; }

    public void run() { StartAction.getFrame(fs).closeWindow(); }
}
