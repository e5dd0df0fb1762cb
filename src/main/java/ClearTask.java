/** Task of the viewer window's menu: edits the properties. */
class ClearTask implements Runnable {
    final ClearAction2 action;

    ClearTask(ClearAction2 action) {
        this.action = action;
    }

    /**
     * Runs when the event queue reaches it, reaching the frame through ClearAction2.getFrame.
     */
    public void run() {
        ClearAction2.getFrame(action).showSettings();
    }
}
