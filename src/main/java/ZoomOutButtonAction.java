import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The zoomOut button of the address bar: selects its mode. */
class ZoomOutButtonAction extends AbstractAction {
    final AddressBar owner;

    ZoomOutButtonAction(AddressBar owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        AddressBar.select(owner, 45);
    }
}
