/**
 * Runnable that refreshes the owner of the held RefreshAction.
 */
class RefreshActionTask implements Runnable {
    final RefreshAction fs;

    RefreshActionTask(RefreshAction fs) { this.fs = fs; }

    public void run() { RefreshAction.getOwner(fs).refresh(); }
}
