import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeListener3 extends ComponentAdapter {

    final PlotDialog owner;

    ResizeListener3(PlotDialog owner) {
        this.owner = owner;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        PlotDialog.refresh(owner);
        owner.updateStatus();
        AppConfig.modified = true;
    }
}
