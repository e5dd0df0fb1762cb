/*
 * Closes its AppearanceDialog after clearing accepted, so code that reads the flag once the dialog
 * is gone sees a rejection.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CancelAction16 extends AbstractAction {
  
  
  final AppearanceDialog owner;
  
  CancelAction16(AppearanceDialog owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    owner.accepted = false;
    owner.dispose();
  }
  
  
}
