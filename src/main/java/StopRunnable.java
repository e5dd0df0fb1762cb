/**
 * Runnable whose run calls editAppearance on Flusher.getOwner of the held flusher.
 */
class StopRunnable implements Runnable {

    final Flusher owner;

    StopRunnable(Flusher owner) {
        this.owner = owner;
    }

    public void run() {
        Flusher.getOwner(owner).editAppearance();
    }
}
