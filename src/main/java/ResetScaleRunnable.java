/**
 * Runnable whose run passes ColorsAction.outer of the held action to
 * MainMenuBar.performResetScale.
 */
class ResetScaleRunnable implements Runnable {

    final ColorsAction owner;

    ResetScaleRunnable(ColorsAction owner) {
        this.owner = owner;
    }

    public void run() {
        MainMenuBar.performResetScale(ColorsAction.outer(owner));
    }
}
