/*
 * Swing action that calls EffectSettingsPanel.pickThirdColor on its stored panel each time it
 * fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ListHideAction extends AbstractAction {
   final EffectSettingsPanel target;

   ListHideAction(EffectSettingsPanel target) {
      this.target = target;
   }

   public void actionPerformed(ActionEvent event) {
      this.target.pickThirdColor();
   }
}
