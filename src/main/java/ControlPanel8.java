/*
 * Each mode has a start and a stop method. Starting a mode sets its active flag and begins range
 * selection or hover. The overridden endSelection and disableHover clear both the base class flag
 * and the active flag, then reset the matching tool bar button if a toolbar has been attached.
 */
import javax.swing.JDialog;

/** The value chart of the second series settings window: the range chart (RangeChartPanel), driven by its own tool bar (ControlPanel9): the left mode selects a range, the right mode pans, and ending either resets the bar's button. */
public class ControlPanel8 extends RangeChartPanel {

    JDialog dialog;
    public ControlPanel9 toolbar;
    public boolean leftActive = false;
    public boolean rightActive = false;
    public boolean blockLeft = false;
    public boolean blockRight = false;

    public ControlPanel8(JDialog dialog) {
        // Passes null to the RangeChartPanel constructor; the dialog is kept in a separate field.
        super(null);
        this.dialog = dialog;
    }

    public void applyMode(String command) {
        handleAction(command);
    }

    public void startLeft() {
        leftActive = true;
        startSelection();
    }

    public void stopLeft() {
        endSelection();
    }

    public void startRight() {
        rightActive = true;
        enableHover();
    }

    public void stopRight() {
        disableHover();
    }

    @Override
    public void endSelection() {
        selecting = false;
        leftActive = false;
        // toolbar is a public field assigned after construction, so this check allows the method
        // to be called before the tool bar is attached.
        if (toolbar != null) toolbar.resetPreviousState();
    }

    @Override
    public void disableHover() {
        hovering = false;
        rightActive = false;
        if (toolbar != null) toolbar.resetPlayState();
    }
}
