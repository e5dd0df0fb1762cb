/*
 * Swing action that calls EffectSettingsPanel.toggleFirstFlag on its stored panel, ignoring the
 * event details.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ListRefreshAction extends AbstractAction {
   final EffectSettingsPanel target;

   ListRefreshAction(EffectSettingsPanel target) {
      this.target = target;
   }

   public void actionPerformed(ActionEvent event) {
      this.target.toggleFirstFlag();
   }
}
