/*
 * A failed SettingsDialog8.isValid returns early, so neither the flag nor the dialog changes. A
 * pass sets confirmed and then disposes the dialog, leaving the flag for the caller to read.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The OK button of SettingsDialog8: closes the dialog as confirmed once its values pass the balance check. */
class OkAction22 extends AbstractAction {

  final SettingsDialog8 owner;

  OkAction22(SettingsDialog8 owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    if (!SettingsDialog8.isValid(owner)) {
      return;
    }
    owner.confirmed = true;
    owner.dispose();
  }
}
