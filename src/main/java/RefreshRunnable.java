/**
 * Runnable whose run calls refresh on RefreshModel.outer of the held model.
 */
class RefreshRunnable implements Runnable {

    final RefreshModel owner;

    RefreshRunnable(RefreshModel owner) {
        this.owner = owner;
    }

    public void run() {
        RefreshModel.outer(owner).refresh();
    }
}
