/*
 * Sets cancelled to true on the owning PropertiesDialog before disposing it, so the flag reads
 * true once the dialog has closed.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The Cancel button of PropertiesDialog: closes the dialog as cancelled. */
class CancelAction34 extends AbstractAction {

  final PropertiesDialog owner;

  CancelAction34(PropertiesDialog owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    owner.cancelled = true;
    owner.dispose();
  }
}
