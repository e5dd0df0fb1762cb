/**
 * Runnable that, when run, passes the owner of its ShowReportAction to EditorMenuBar.showReport.
 */
class DispatchTaskK
implements Runnable {
    final ShowReportAction action;

    DispatchTaskK(ShowReportAction showReportAction) {
        this.action = showReportAction;
    }

    @Override
    public void run() {
        EditorMenuBar.showReport(ShowReportAction.getOwner(this.action));
    }
}
