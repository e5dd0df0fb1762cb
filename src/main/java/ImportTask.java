/** Task of the viewer window's menu: switches the import flag. */
class ImportTask implements Runnable {
    final ImportAction3 action;

    ImportTask(ImportAction3 action) {
        this.action = action;
    }

    /**
     * Gets the frame from the action through ImportAction3.getFrame and has Environment toggle the
     * import flag on that frame.
     */
    public void run() {
        Environment.accessToggleImportFlag(ImportAction3.getFrame(action));
    }
}
