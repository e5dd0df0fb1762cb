/** Task of the graph window's menu: exports the pages. */
class ImportTask2 implements Runnable {
    final ImportAction action;

    ImportTask2(ImportAction action) {
        this.action = action;
    }

    public void run() {
        // Reaches the action's owner through ImportAction.getOwner and asks it to export its
        // pages.
        ImportAction.getOwner(action).exportPages();
    }
}
