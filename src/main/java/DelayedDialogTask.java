/*
 * Sleeps for the delay on the thread running it, then queues the close task on the event thread,
 * where Swing windows are to be closed.
 */
import javax.swing.SwingUtilities;

/** Waits the splash window's delay (in milliseconds) on its own thread, then has the window closed on the event thread. */
class DelayedDialogTask implements Runnable {
    final SplashWindow window;
    final int delay;
    final Runnable closeTask;

    DelayedDialogTask(SplashWindow window, int delay, Runnable closeTask) {
        this.window = window;
        this.delay = delay;
        this.closeTask = closeTask;
    }

    public void run() {
        try {
            // Thread.sleep rejects a negative delay with IllegalArgumentException, which would
            // leave the close unqueued; an interrupt only ends the wait early.
            Thread.sleep(delay);
        } catch (InterruptedException e) {
        }
        SwingUtilities.invokeLater(closeTask);
    }
}
