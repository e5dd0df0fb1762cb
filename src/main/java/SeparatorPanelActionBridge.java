/*
 * Forwards every action event it receives to onComboChanged on the SeparatorPanel given at
 * construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SeparatorPanelActionBridge implements ActionListener {

   SeparatorPanel target;
   SeparatorPanelActionBridge(SeparatorPanel incoming) {
      target = incoming;
   }

   public void actionPerformed(ActionEvent event) {
      target.onComboChanged(event);
   }
}
