import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class ScaleMouseMotionListener extends MouseMotionAdapter {

    final ColorRangeBar owner;

    ScaleMouseMotionListener(ColorRangeBar owner) {
        this.owner = owner;
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        if (!owner.interactive) return;
        if (owner.hoverKey == null) return;
        if (owner.dragging) ColorRangeBar.adjustAt(owner, e.getX());
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        if (!owner.interactive) return;

        owner.pressPoint = e.getPoint();
        owner.hoverKey = ColorRangeBar.findLabel(owner, owner.pressPoint);

        ColorRangeBar.updateCursorOf(owner);
        ColorRangeBar.updateTooltipOf(owner);
        owner.repaint();
    }
}
