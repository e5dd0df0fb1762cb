/**
 * Runnable that passes the host's frame to MainFrame.refreshToolbar each time it runs.
 */
class RefreshToolbarTask implements Runnable {

    RefreshToolbarTask(RefreshOwnerD host) {
        this.host = host;
    }

    public void run() {
        MainFrame.refreshToolbar(RefreshOwnerD.getFrame(host));
    }

    final RefreshOwnerD host;
}
