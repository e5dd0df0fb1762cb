/** Task of the viewer window's menu: switches the export flag. */
class ExportTask implements Runnable {
    final ExportAction6 action;

    ExportTask(ExportAction6 action) {
        this.action = action;
    }

    /**
     * Reaches the frame through ExportAction6.getFrame and flips the flag through Environment
     * whenever the queued task runs.
     */
    public void run() {
        Environment.accessToggleExportFlag(ExportAction6.getFrame(action));
    }
}
