/**
 * Runnable that makes the frame reached through its host apply its settings each time it runs.
 */
class ApplySettingsTask implements Runnable {

    ApplySettingsTask(DeferredActionB host) {
        this.host = host;
    }

    public void run() {
        DeferredActionB.getFrame(host).applySettings();
    }

    final DeferredActionB host;
}
