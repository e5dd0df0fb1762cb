/*
 * Passes each received action event on to onComboChanged of the SeparatorPanel supplied when
 * constructed.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SeparatorPanelActionRelay implements ActionListener {

   SeparatorPanel target;
   SeparatorPanelActionRelay(SeparatorPanel incoming) {
      target = incoming;
   }

   public void actionPerformed(ActionEvent event) {
      target.onComboChanged(event);
   }
}
