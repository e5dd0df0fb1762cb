/** Task of the viewer window's menu: switches the load option. */
class LoadTask implements Runnable {
    final LoadAction2 action;

    LoadTask(LoadAction2 action) {
        this.action = action;
    }

    public void run() {
        // Passes the frame stored in the action to Environment.accessToggleLoadFlag on every run.
        Environment.accessToggleLoadFlag(LoadAction2.getFrame(action));
    }
}
