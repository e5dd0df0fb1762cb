/**
 * When run, passes the target of its RefreshHostThree to MainMenuBar4.callConfirmSave.
 */
class HostRefreshRunner implements Runnable {

    HostRefreshRunner(RefreshHostThree refreshhost3) {
        host = refreshhost3;
    }

    public void run() {
        MainMenuBar4.callConfirmSave(RefreshHostThree.getTarget(host));
    }

    final RefreshHostThree host;
}
