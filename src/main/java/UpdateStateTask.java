/**
 * Runnable that calls updateState on the frame reached through its host, each time it runs.
 */
class UpdateStateTask implements Runnable {

    UpdateStateTask(DeferredActionE host) {
        this.host = host;
    }

    public void run() {
        DeferredActionE.getFrame(host).updateState();
    }

    final DeferredActionE host;
}
