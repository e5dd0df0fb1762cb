/**
 * Runnable that saves the document of the held SaveAction6's owner.
 */
class FlushActionTask implements Runnable {
    final SaveAction6 fs;

    FlushActionTask(SaveAction6 fs) { this.fs = fs; }

    public void run() { SaveAction6.getOwner(fs).saveDocument(); }
}
