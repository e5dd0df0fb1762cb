/**
 * Runnable that applies the host frame's model selection, read when run executes, back to that
 * same frame.
 */
class ApplySelectionTask implements Runnable {

    ApplySelectionTask(RefreshOwnerC host) {
        this.host = host;
    }

    public void run() {
        MainFrame.applySelection(RefreshOwnerC.getFrame(host), RefreshOwnerC.getFrame(host).model.getSelection());
    }

    final RefreshOwnerC host;
}
