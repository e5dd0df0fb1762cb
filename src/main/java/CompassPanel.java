/*
 * A JPanel subclass that keeps the session and canvas view it is built with; refresh only asks
 * Swing for a repaint, which runs later on the event thread rather than during the call.
 */
import javax.swing.JPanel;

/** The viewer window's auxiliary panel beside the canvas: it shows the open document's view and is redrawn when the window refreshes. */
public class CompassPanel extends JPanel {

    SpectrumFile session;
    CanvasView view;

    public CompassPanel(SpectrumFile session, CanvasView view) {
        super();
        this.session = session;
        this.view = view;
    }

    public void refresh() {
        repaint();
    }
}
