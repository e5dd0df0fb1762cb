import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class MarkerMouseMotionListener extends MouseMotionAdapter {

    final PlotPanel2 owner;

    MarkerMouseMotionListener(PlotPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        if (owner.hoveredArea == null) return;
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        owner.hoveredArea = PlotPanel2.hoveredRegion(owner, e.getPoint());
        PlotPanel2.refreshCursor(owner);
        owner.repaint();
    }
}
