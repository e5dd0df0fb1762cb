/**
 * Runnable that calls refreshView on the frame reached through its host, each time it runs.
 */
class RefreshViewTask implements Runnable {

    RefreshViewTask(RefreshOwnerE host) {
        this.host = host;
    }

    public void run() {
        RefreshOwnerE.getFrame(host).refreshView();
    }

    final RefreshOwnerE host;
}
