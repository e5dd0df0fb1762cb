/*
 * Swing action that passes each firing to chooseThirdColor on the BuildFlags instance given at
 * construction, with no checks of its own.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ChooseThirdColorAction extends AbstractAction {
   final /* synthetic */ BuildFlags target;

   ChooseThirdColorAction(final BuildFlags target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      this.target.chooseThirdColor();
   }
}
