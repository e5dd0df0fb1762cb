/**
 * Runnable that passes the host's frame to MainFrame.refreshMenus each time it runs.
 */
class RefreshMenusTask implements Runnable {

    RefreshMenusTask(RefreshOwnerF host) {
        this.host = host;
    }

    public void run() {
        MainFrame.refreshMenus(RefreshOwnerF.getFrame(host));
    }

    final RefreshOwnerF host;
}
