import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class AxisMouseMotionListener extends MouseMotionAdapter {

    final ChartPanel7 owner;

    AxisMouseMotionListener(ChartPanel7 owner) {
        this.owner = owner;
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        if (owner.hoverZone == null) return;
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        owner.mousePos = e.getPoint();
        owner.hoverZone = ChartPanel7.zoneOf(owner, owner.mousePos);
        ChartPanel7.updateCursorOf(owner);

        double dataX = owner.pixelToX(owner.mousePos.x);
        double dataY = owner.pixelToY(owner.mousePos.y);

        owner.frame.setMarker(dataX, dataY);
    }
}
