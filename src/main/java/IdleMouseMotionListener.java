import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class IdleMouseMotionListener extends MouseMotionAdapter {

    final PlotPanel3 owner;

    IdleMouseMotionListener(PlotPanel3 owner) {
        this.owner = owner;
    }

    @Override
    public void mouseDragged(MouseEvent e) {
    }

    @Override
    public void mouseMoved(MouseEvent e) {
    }
}
