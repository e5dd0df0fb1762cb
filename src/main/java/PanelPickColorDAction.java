/*
 * Swing action that passes each firing to pickColorD on the ColorOptionsPanel given at
 * construction, with no checks.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PanelPickColorDAction extends AbstractAction {
   final /* synthetic */ ColorOptionsPanel target;

   PanelPickColorDAction(final ColorOptionsPanel target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      this.target.pickColorD();
   }
}
