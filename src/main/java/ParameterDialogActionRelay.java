/*
 * Forwards every action event it receives to onModeChanged on the ParameterDialog given at
 * construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ParameterDialogActionRelay implements ActionListener {

   ParameterDialog target;
   ParameterDialogActionRelay(ParameterDialog incoming) {
      target = incoming;
   }

   public void actionPerformed(ActionEvent event) {
      target.onModeChanged(event);
   }
}
