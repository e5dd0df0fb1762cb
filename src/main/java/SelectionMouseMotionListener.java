import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class SelectionMouseMotionListener extends MouseMotionAdapter {

    final GraphPanel4 owner;

    SelectionMouseMotionListener(GraphPanel4 owner) {
        this.owner = owner;
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        if (owner.hoverTarget == null) return;
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        owner.hoverTarget = GraphPanel4.tooltipFor(owner, e.getPoint());
        GraphPanel4.refreshCursor(owner);
        owner.repaint();
    }
}
