/*
 * PropertiesDialog.runValidation guards the close: false returns with the dialog open, and true
 * sets accepted before dispose so the result remains after the dialog closes.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The OK button of PropertiesDialog: closes the dialog as accepted once its inputs are valid. */
class OkAction26 extends AbstractAction {

  final PropertiesDialog owner;

  OkAction26(PropertiesDialog owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    if (!PropertiesDialog.runValidation(owner)) {
      return;
    }
    owner.accepted = true;
    owner.dispose();
  }
}
