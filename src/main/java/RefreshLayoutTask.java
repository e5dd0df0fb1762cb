/**
 * Runnable that passes the host's frame to MainFrame.refreshLayout each time it runs.
 */
class RefreshLayoutTask implements Runnable {

    RefreshLayoutTask(RefreshOwnerB host) {
        this.host = host;
    }

    public void run() {
        MainFrame.refreshLayout(RefreshOwnerB.getFrame(host));
    }

    final RefreshOwnerB host;
}
