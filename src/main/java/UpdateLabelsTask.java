/**
 * Runnable that calls updateLabels on the frame reached through its host, each time it runs.
 */
class UpdateLabelsTask implements Runnable {

    UpdateLabelsTask(DeferredActionD host) {
        this.host = host;
    }

    public void run() {
        DeferredActionD.getFrame(host).updateLabels();
    }

    final DeferredActionD host;
}
