/*
 * Closes its AppearanceDialog after setting accepted to true, so code that reads the flag once the
 * dialog is gone sees acceptance.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OkAction13 extends AbstractAction {
  
  
  final AppearanceDialog owner;
  
  OkAction13(AppearanceDialog owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    owner.accepted = true;
    owner.dispose();
  }
  
  
}
