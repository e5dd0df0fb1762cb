/**
 * Runnable whose run passes ModeAction2.outer of the held action to MainMenuBar.performToggleMode.
 */
class ToggleModeRunnable implements Runnable {

    final ModeAction2 owner;

    ToggleModeRunnable(ModeAction2 owner) {
        this.owner = owner;
    }

    public void run() {
        MainMenuBar.performToggleMode(ModeAction2.outer(owner));
    }
}
