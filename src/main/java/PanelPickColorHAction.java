/*
 * Swing action that passes each firing to pickColorH on the ColorOptionsPanel given at
 * construction, with no checks.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PanelPickColorHAction extends AbstractAction {
   final /* synthetic */ ColorOptionsPanel target;

   PanelPickColorHAction(final ColorOptionsPanel target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      this.target.pickColorH();
   }
}
