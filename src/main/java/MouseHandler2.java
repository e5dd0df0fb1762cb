/*
 * ChartPanel5 keeps its pan and zoom anchor in data coordinates: a press converts the point on
 * both axes and starts each drag offset at that anchor. A release ends a selection only while an X
 * drag is under way, hiding the selection box first. A click with no drag under way refreshes the
 * hover state for any button, then opens the settings only for the left button and only if a hover
 * mode is set.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Mouse buttons on the trace chart (ChartPanel5): anchors a zoom selection or a pan, ends the selection, and opens the settings from the value bands. */
class MouseHandler2 extends MouseAdapter {
    final ChartPanel5 owner;

    MouseHandler2(ChartPanel5 owner) {
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.anchorY = ChartPanel5.valueAtY(owner, e.getY());
        owner.anchorX = ChartPanel5.valueAtX(owner, e.getX());
        owner.dragOffsetY = owner.anchorY;
        owner.dragOffsetX = owner.anchorX;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (owner.draggingX) {
            owner.selectionBox.setVisible(false);
            ChartPanel5.finishSelection(owner, e.getPoint());
        }
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (owner.draggingX || owner.draggingY) return;
        ChartPanel5.hoverAt(owner, e.getPoint());
        if (owner.hoverMode != null && e.getButton() == MouseEvent.BUTTON1) {
            ChartPanel5.openSettings(owner);
        }
    }
}
