/*
 * Only the rotation's sign counts. A negative rotation (turned away from the user) passes true to
 * GraphPanel.panBy, and zero or positive passes false, so each event moves one step.
 */
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/** The mouse wheel on the report graph (GraphPanel): moves its value range up or down one step. */
class GraphPanelWheelHandler implements MouseWheelListener {
	final GraphPanel owner;

	GraphPanelWheelHandler(GraphPanel owner) {
		this.owner = owner;
	}

	@Override
	public void mouseWheelMoved(MouseWheelEvent e) {
		GraphPanel.panBy(owner, e.getWheelRotation() < 0);
	}
}
