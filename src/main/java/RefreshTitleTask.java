/**
 * Runnable that passes the host's frame to MainFrame.refreshTitle each time it runs.
 */
class RefreshTitleTask implements Runnable {

    RefreshTitleTask(EdtPostAction20 host) {
        this.host = host;
    }

    public void run() {
        MainFrame.refreshTitle(EdtPostAction20.getFrame(host));
    }

    final EdtPostAction20 host;
}
