/** Task of the main window's menu: opens the chart editor window in its dual mode. */
class PollerTask2 implements Runnable {
    final Poller owner;

    PollerTask2(Poller owner) {
        this.owner = owner;
    }

    public void run() {
        // Gets the window through Poller.getOwner when the task runs and passes true to
        // openChartDialog.
        Poller.getOwner(owner).openChartDialog(true);
    }
}
