/*
 * Swing action that passes each firing to pickColorG on the ColorOptionsPanel given at
 * construction, with no checks.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PanelPickColorGAction extends AbstractAction {
   final /* synthetic */ ColorOptionsPanel target;

   PanelPickColorGAction(final ColorOptionsPanel target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      this.target.pickColorG();
   }
}
