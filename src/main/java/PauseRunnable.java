/**
 * Runnable whose run calls openChartDialog(false) on Renderer.getOwner of the held renderer.
 */
class PauseRunnable implements Runnable {

    final Renderer owner;

    PauseRunnable(Renderer owner) {
        this.owner = owner;
    }

    public void run() {
        Renderer.getOwner(owner).openChartDialog(false);
    }
}
