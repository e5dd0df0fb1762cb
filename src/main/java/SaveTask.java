/** Task of the viewer window's menu: edits the options. */
class SaveTask implements Runnable {
    final SaveAction4 action;

    SaveTask(SaveAction4 action) {
        this.action = action;
    }

    /**
     * Looks up the frame through SaveAction4.getFrame on every run, then calls its showOptions.
     */
    public void run() {
        SaveAction4.getFrame(action).showOptions();
    }
}
