/** Reloads the MainDialog2 window from the loaded document once it shows. */
class MainDialog2ReloadTask implements Runnable {

    final MainDialog2 window;

    MainDialog2ReloadTask(MainDialog2 window) {
        this.window = window;
    }

    public void run() {
        // Calls reload on the window fixed at construction, every time the task runs; a null
        // window throws NullPointerException.
        window.reload();
    }
}
