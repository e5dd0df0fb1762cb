/** Closes the splash window. */
class DialogCloseTask implements Runnable {
    final SplashWindow window;

    DialogCloseTask(SplashWindow window) {
        this.window = window;
    }

    public void run() {
        // Hides before disposing, which also releases the window's native resources;
        // DelayedDialogTask queues this task on the event thread.
        window.setVisible(false);
        window.dispose();
    }
}
