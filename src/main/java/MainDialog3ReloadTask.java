/** Reloads the MainDialog3 window from the loaded document once it shows. */
class MainDialog3ReloadTask implements Runnable {

    final MainDialog3 window;

    MainDialog3ReloadTask(MainDialog3 window) {
        this.window = window;
    }

    public void run() {
        // Each run reloads the same window passed to the constructor; a null window throws
        // NullPointerException.
        window.reload();
    }
}
