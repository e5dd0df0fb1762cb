/**
 * Runnable that, when run, calls MainMenuBar2.setCurrentPath with the held menu bar.
 */
class CurrentPathRunnable implements Runnable {

    final MainMenuBar2 owner;

    CurrentPathRunnable(MainMenuBar2 owner) {
        this.owner = owner;
    }

    public void run() {
        MainMenuBar2.setCurrentPath(owner);
    }
}
