/*
 * Swing action tied to one ColorOptionsPanel. Each firing passes that panel to the static
 * ColorOptionsPanel.invokeToggleA.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PanelToggleAAction extends AbstractAction {
   final /* synthetic */ ColorOptionsPanel target;

   PanelToggleAAction(final ColorOptionsPanel target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      ColorOptionsPanel.invokeToggleA(this.target);
   }
}
