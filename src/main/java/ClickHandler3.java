/*
 * Reads and writes the GraphPanel9's fields directly. A press always records the anchor, a release
 * acts only while paused, and a click acts only while the panel is neither paused nor locked.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Mouse buttons on the position graph (GraphPanel9): anchors a selection or a pan where pressed, zooms to the selection where released, and edits the scale from the axis. */
class ClickHandler3 extends MouseAdapter {
    final GraphPanel9 owner;

    ClickHandler3(GraphPanel9 owner) {
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // The y position becomes a value that serves as both anchor and offset, so a drag starts
        // having moved no distance.
        owner.dragAnchor = GraphPanel9.toValueFromY(owner, e.getY());
        owner.dragOffset = owner.dragAnchor;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // Outside paused mode a release is ignored; otherwise the tooltip is hidden before the
        // selection is applied.
        if (!owner.paused) return;
        owner.tooltipLabel.setVisible(false);
        GraphPanel9.applySelection(owner, e.getPoint());
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (owner.paused || owner.locked || e.getButton() != MouseEvent.BUTTON1) return;
        // axisBounds may be null, and then a click does nothing.
        if (owner.axisBounds != null && owner.axisBounds.contains(e.getPoint())) {
            GraphPanel9.notifyOwner(owner);
        }
    }
}
