/*
 * Each firing calls runPropertiesDialog on the chart window's menu bar given at construction; the
 * event is not read.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the chart window: closes the window. */
class ExitAction extends AbstractAction {
   final MainMenuBar2 owner;

   ExitAction(MainMenuBar2 owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      owner.runPropertiesDialog();
   }
}
