/*
 * Passes every action event unchanged to the ParamDialog given at construction, through its
 * onCheckToggled handler.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionEventRelay implements ActionListener {
   ParamDialog dialog;

   ActionEventRelay(ParamDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      this.dialog.onCheckToggled(event);
   }
}
