/**
 * Runnable that calls refreshAll on the frame reached through its host.
 */
class RefreshAllTask implements Runnable {

    RefreshAllTask(RefreshOwnerA host) {
        this.host = host;
    }

    public void run() {
        RefreshOwnerA.getFrame(host).refreshAll();
    }

    final RefreshOwnerA host;
}
