/*
 * Swing action that calls EffectSettingsPanel.pickFirstColor on its stored panel each time it
 * fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ListDownAction extends AbstractAction {
   final EffectSettingsPanel target;

   ListDownAction(EffectSettingsPanel target) {
      this.target = target;
   }

   public void actionPerformed(ActionEvent event) {
      this.target.pickFirstColor();
   }
}
