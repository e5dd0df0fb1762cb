/** Task of the graph window's menu: edits the parameters. */
class ExportTask5 implements Runnable {
    final ExportAction action;

    ExportTask5(ExportAction action) {
        this.action = action;
    }

    /**
     * Gets the owner of the action it was built with and calls editParameters on it.
     */
    public void run() {
        ExportAction.getOwner(action).editParameters();
    }
}
