/** Reloads the MainDialog window from the loaded document once it shows. */
class MainDialogReloadTask implements Runnable {

    final MainDialog window;

    MainDialogReloadTask(MainDialog window) {
        this.window = window;
    }

    public void run() {
        // Reloads the window given at construction on every run; with a null window this throws
        // NullPointerException.
        window.reload();
    }
}
