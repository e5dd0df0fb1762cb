/*
 * Swing action that passes each firing to pickColorB on the ColorOptionsPanel given at
 * construction, with no checks.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PanelPickColorBAction extends AbstractAction {
   final /* synthetic */ ColorOptionsPanel target;

   PanelPickColorBAction(final ColorOptionsPanel target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      this.target.pickColorB();
   }
}
