import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Opens the properties of the axis clicked on a SeriesPlotPanel2. */
class PanelMouseListener extends MouseAdapter {
    final SeriesPlotPanel2 owner;

    PanelMouseListener(SeriesPlotPanel2 owner) {
        this.owner = owner;
    }

    public void mouseClicked(MouseEvent event) {
        // hoverText is null when nothing is hovered, so such a click is ignored and no properties
        // open.
        if (owner.hoverText != null) {
            SeriesPlotPanel2.editProperties(owner, owner.hoverText);
        }
    }
}
