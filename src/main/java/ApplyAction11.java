/*
 * The || short-circuits, so runConfirmation is asked only after runValidation passes; if either
 * fails, the method returns with the dialog still open and accepted unchanged.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The Apply button of PropertiesDialog: once the inputs are valid and the user confirms, closes the dialog as accepted. */
class ApplyAction11 extends AbstractAction {

  final PropertiesDialog owner;

  ApplyAction11(PropertiesDialog owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    if (!PropertiesDialog.runValidation(owner) || !PropertiesDialog.runConfirmation(owner)) {
      return;
    }
    owner.accepted = true;
    owner.dispose();
  }
}
