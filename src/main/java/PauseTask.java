/** Task of the viewer window's menu: shows the about box. */
class PauseTask implements Runnable {
    final PauseAction4 action;

    PauseTask(PauseAction4 action) {
        this.action = action;
    }

    public void run() {
        // The frame is fetched through PauseAction4.getFrame when the task runs, not when it was
        // queued.
        Environment.accessShowAbout(PauseAction4.getFrame(action));
    }
}
