/*
 * Swing action tied to one ColorOptionsPanel. Each firing passes that panel to the static
 * ColorOptionsPanel.invokeToggleF.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PanelToggleFAction extends AbstractAction {
   final /* synthetic */ ColorOptionsPanel target;

   PanelToggleFAction(final ColorOptionsPanel target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      ColorOptionsPanel.invokeToggleF(this.target);
   }
}
