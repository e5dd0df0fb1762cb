/** Task of the viewer window's menu: edits the window size. */
class RefreshTask4 implements Runnable {
    final RefreshAction4 action;

    RefreshTask4(RefreshAction4 action) {
        this.action = action;
    }

    /**
     * Reaches the frame through RefreshAction4's static getter and hands it to
     * Environment.accessResizeWindow.
     */
    public void run() {
        Environment.accessResizeWindow(RefreshAction4.getFrame(action));
    }
}
