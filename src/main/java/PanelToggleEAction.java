/*
 * Swing action tied to one ColorOptionsPanel. Each firing passes that panel to the static
 * ColorOptionsPanel.invokeToggleE.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PanelToggleEAction extends AbstractAction {
   final /* synthetic */ ColorOptionsPanel target;

   PanelToggleEAction(final ColorOptionsPanel target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      ColorOptionsPanel.invokeToggleE(this.target);
   }
}
