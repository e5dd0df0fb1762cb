/*
 * Swing action tied to one ColorOptionsPanel. Each firing passes that panel to the static
 * ColorOptionsPanel.invokeToggleC.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PanelToggleCAction extends AbstractAction {
   final /* synthetic */ ColorOptionsPanel target;

   PanelToggleCAction(final ColorOptionsPanel target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      ColorOptionsPanel.invokeToggleC(this.target);
   }
}
