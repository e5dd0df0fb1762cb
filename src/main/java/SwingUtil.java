/*
 * beginBusy shows a root pane's glass pane with a wait cursor, so mouse input lands on the pane
 * instead of the components beneath it; endBusy hides the pane and restores the default cursor.
 * Every other public method only calls one of the two. There is no count, so calls don't nest: two
 * begins and one end leave the window usable, and any end alias clears a state begun by any begin
 * alias. A null root pane makes both do nothing.
 */
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import javax.swing.JRootPane;

/** Busy state of a window while a job runs: a wait cursor and a glass pane that holds off the mouse. */
public class SwingUtil {

    /** Shows the wait cursor over the root pane and lets its glass pane take the mouse. */
    public static void beginBusy(JRootPane rootPane) {
        if (rootPane == null) {
            return;
        }
        Component glassPane = rootPane.getGlassPane();
        // The blocker is added only when the pane has no mouse listener at all, so repeated begins
        // don't stack blockers; a pane that already has a listener gets none.
        if (glassPane.getMouseListeners().length == 0) {
            // Its empty body is enough, because a visible glass pane with a mouse listener
            // receives the mouse events in place of the components below it.
            glassPane.addMouseListener(new InputBlocker());
        }
        // The cursor is set before the pane appears, so the wait cursor shows at once.
        glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        glassPane.setVisible(true);
    }

    /** Hides the glass pane again and restores the default cursor. */
    public static void endBusy(JRootPane rootPane) {
        if (rootPane == null) {
            return;
        }
        Component glassPane = rootPane.getGlassPane();
        // Nothing checks that beginBusy ran. On an idle window this just hides the pane and sets
        // the default cursor again, and the blocker stays attached to the hidden pane.
        glassPane.setCursor(Cursor.getDefaultCursor());
        glassPane.setVisible(false);
    }

    /** Takes the mouse events that reach the glass pane, so that the window below gets none. */
    static class InputBlocker extends MouseAdapter {
    }

    /**
     * This method and the rest up to beginCapture each call beginBusy and nothing more; painting,
     * layout and enabled state are left alone, whatever the names say.
     */
    public static void setBusy(JRootPane rootPane) {
        beginBusy(rootPane);
    }

    public static void beginUpdate(JRootPane rootPane) {
        beginBusy(rootPane);
    }

    public static void beginWait(JRootPane rootPane) {
        beginBusy(rootPane);
    }

    public static void startWait(JRootPane rootPane) {
        beginBusy(rootPane);
    }

    public static void showWaitCursor(JRootPane rootPane) {
        beginBusy(rootPane);
    }

    public static void setWaitCursor(JRootPane rootPane) {
        beginBusy(rootPane);
    }

    public static void showBusy(JRootPane rootPane) {
        beginBusy(rootPane);
    }

    public static void lock(JRootPane rootPane) {
        beginBusy(rootPane);
    }

    public static void lockRootPane(JRootPane rootPane) {
        beginBusy(rootPane);
    }

    public static void lockRepaint(JRootPane rootPane) {
        beginBusy(rootPane);
    }

    public static void suspendPainting(JRootPane rootPane) {
        beginBusy(rootPane);
    }

    public static void suspendLayout(JRootPane rootPane) {
        beginBusy(rootPane);
    }

    public static void pauseLayout(JRootPane rootPane) {
        beginBusy(rootPane);
    }

    public static void suspendInput(JRootPane rootPane) {
        beginBusy(rootPane);
    }

    public static void disable(JRootPane rootPane) {
        beginBusy(rootPane);
    }

    public static void beginCapture(JRootPane rootPane) {
        beginBusy(rootPane);
    }

    /**
     * From here to the end, each method calls endBusy and nothing more; this includes enable and
     * refresh, which neither enable nor repaint anything.
     */
    public static void clearBusy(JRootPane rootPane) {
        endBusy(rootPane);
    }

    public static void endUpdate(JRootPane rootPane) {
        endBusy(rootPane);
    }

    public static void endWait(JRootPane rootPane) {
        endBusy(rootPane);
    }

    public static void stopWait(JRootPane rootPane) {
        endBusy(rootPane);
    }

    public static void hideWaitCursor(JRootPane rootPane) {
        endBusy(rootPane);
    }

    public static void showDefaultCursor(JRootPane rootPane) {
        endBusy(rootPane);
    }

    public static void setDefaultCursor(JRootPane rootPane) {
        endBusy(rootPane);
    }

    public static void restoreCursor(JRootPane rootPane) {
        endBusy(rootPane);
    }

    public static void resetCursor(JRootPane rootPane) {
        endBusy(rootPane);
    }

    public static void hideBusy(JRootPane rootPane) {
        endBusy(rootPane);
    }

    public static void unlock(JRootPane rootPane) {
        endBusy(rootPane);
    }

    public static void unlockRootPane(JRootPane rootPane) {
        endBusy(rootPane);
    }

    public static void unlockRepaint(JRootPane rootPane) {
        endBusy(rootPane);
    }

    public static void resumePainting(JRootPane rootPane) {
        endBusy(rootPane);
    }

    public static void resumeLayout(JRootPane rootPane) {
        endBusy(rootPane);
    }

    public static void resumeInput(JRootPane rootPane) {
        endBusy(rootPane);
    }

    public static void enable(JRootPane rootPane) {
        endBusy(rootPane);
    }

    public static void endCapture(JRootPane rootPane) {
        endBusy(rootPane);
    }

    public static void refresh(JRootPane rootPane) {
        endBusy(rootPane);
    }

    public static void refreshRoot(JRootPane rootPane) {
        endBusy(rootPane);
    }
}
