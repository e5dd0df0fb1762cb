/*
 * Sets confirmed to false on the owning SettingsDialog8 before disposing it, so the flag reads
 * false once it has closed.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The Cancel button of SettingsDialog8: closes the dialog unconfirmed. */
class CancelAction29 extends AbstractAction {

  final SettingsDialog8 owner;

  CancelAction29(SettingsDialog8 owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    owner.confirmed = false;
    owner.dispose();
  }
}
