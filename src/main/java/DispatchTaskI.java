/**
 * Runnable that passes the owner of its ShowChartAction to EditorMenuBar.showChart when run.
 */
class DispatchTaskI
implements Runnable {
    final ShowChartAction action;

    DispatchTaskI(ShowChartAction showChartAction) {
        this.action = showChartAction;
    }

    @Override
    public void run() {
        EditorMenuBar.showChart(ShowChartAction.getOwner(this.action));
    }
}
