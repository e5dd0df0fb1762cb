/**
 * Runnable that calls updateComponents on the frame reached through its host, each time it runs.
 */
class UpdateComponentsTask implements Runnable {

    UpdateComponentsTask(DeferredActionC host) {
        this.host = host;
    }

    public void run() {
        DeferredActionC.getFrame(host).updateComponents();
    }

    final DeferredActionC host;
}
