import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The zoomIn button of the address bar: selects its mode. */
class ZoomInButtonAction extends AbstractAction {
    final AddressBar owner;

    ZoomInButtonAction(AddressBar owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        AddressBar.select(owner, 19);
    }
}
