import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The save button of the address bar: selects its mode. */
class SaveButtonAction extends AbstractAction {
    final AddressBar owner;

    SaveButtonAction(AddressBar owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        AddressBar.select(owner, 60);
    }
}
