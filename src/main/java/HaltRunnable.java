/**
 * Runnable whose run calls redraw on LoadAction.getOwner of the held action.
 */
class HaltRunnable implements Runnable {

    final LoadAction owner;

    HaltRunnable(LoadAction owner) {
        this.owner = owner;
    }

    public void run() {
        LoadAction.getOwner(owner).redraw();
    }
}
