/**
 * When run, calls openChartDialog2(true) on the owner that Refresher.getOwner returns for its
 * Refresher.
 */
class FrameTaskRunner implements Runnable {

    FrameTaskRunner(Refresher owner) {
        this.owner = owner;
    }

    public void run() {
        Refresher.getOwner(owner).openChartDialog2(true);
    }

    final Refresher owner;
}
