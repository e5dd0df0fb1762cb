/*
 * Swing action that passes each firing to chooseFirstColor on the BuildFlags instance given at
 * construction, with no checks of its own.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ChooseFirstColorAction extends AbstractAction {
   final /* synthetic */ BuildFlags target;

   ChooseFirstColorAction(final BuildFlags target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      this.target.chooseFirstColor();
   }
}
