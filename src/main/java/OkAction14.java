/*
 * Closes its PreferencesDialog after setting accepted to false, with no validation step, so the
 * flag reads as rejected afterwards.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OkAction14 extends AbstractAction {
  
  
  final PreferencesDialog owner;
  
  OkAction14(PreferencesDialog owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    owner.accepted = false;
    owner.dispose();
  }
  
  
}
