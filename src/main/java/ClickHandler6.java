/*
 * Shares owner.hoverArea with the panel: a press sets it to the zone under the mouse, and a
 * release reads it and then clears it.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Mouse clicks on the analysis chart: a press picks the zone under the mouse, a release hands the new range to the dialog, a double click on the axis edits the axis settings. */
class ClickHandler6 extends MouseAdapter {
    ClickHandler6(ChartPanel9 owner) {
        this.owner = owner;
    }

    final ChartPanel9 owner;

    @Override
    public void mousePressed(MouseEvent event) {
        owner.hoverArea = ChartPanel9.accessHitZone(owner, event.getPoint());
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        // isOnAxis takes no point, so the answer depends on the panel's own state at the moment of
        // the double click.
        if (event.getClickCount() == 2 && ChartPanel9.isOnAxis(owner)) {
            owner.editSettings();
        }
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        // A release notifies the owner only when the press hit a zone and the panel is not on its
        // axis. hoverArea is cleared in every case before the cursor is updated, so a later
        // release with no press does nothing.
        if (owner.hoverArea != null && !ChartPanel9.isOnAxis(owner)) {
            ChartPanel9.accessNotifyOwner(owner);
        }
        owner.hoverArea = null;
        ChartPanel9.accessUpdateCursor(owner);
    }
}
