/*
 * Closes its PreferencesDialog with accepted set to true, but only when checkValid passes;
 * otherwise the dialog stays open and the flag is left as it was.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CancelAction17 extends AbstractAction {
  
  
  final PreferencesDialog owner;
  
  CancelAction17(PreferencesDialog owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    if (PreferencesDialog.checkValid(owner)) {
      owner.accepted = true;
      owner.dispose();
    }
  }
  
  
}
