/*
 * Swing action that calls EffectSettingsPanel.pickSecondColor on its stored panel each time it
 * fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ListFocusAction extends AbstractAction {
   final EffectSettingsPanel target;

   ListFocusAction(EffectSettingsPanel target) {
      this.target = target;
   }

   public void actionPerformed(ActionEvent event) {
      this.target.pickSecondColor();
   }
}
