/*
 * Drags on GraphPanel3 run along one value axis: a press turns the Y pixel into a value and starts
 * the drag offset there. A release acts only during a range drag, hiding the selection label
 * before the panel finishes the selection. A left click with no drag under way opens the settings
 * when it lands in the header or y-axis rectangle, and a null rectangle is skipped.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Mouse buttons on the level chart (GraphPanel3): anchors a selection or a pan where pressed, applies the selection where released, and opens the settings from the header or axis. */
class MouseHandler3 extends MouseAdapter {
    final GraphPanel3 owner;

    MouseHandler3(GraphPanel3 owner) {
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.dragAnchor = GraphPanel3.valueAtPixel(owner, e.getY());
        owner.dragOffset = owner.dragAnchor;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (!owner.draggingRange) return;
        owner.selectionLabel.setVisible(false);
        GraphPanel3.finishSelection(owner, e.getPoint());
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (owner.draggingRange || owner.draggingDomain || e.getButton() != MouseEvent.BUTTON1) return;
        if ((owner.headerRect != null && owner.headerRect.contains(e.getPoint()))
                || (owner.yAxisRect != null && owner.yAxisRect.contains(e.getPoint()))) {
            GraphPanel3.showSettings(owner);
        }
    }
}
