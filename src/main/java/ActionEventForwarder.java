/*
 * Passes every action event unchanged to the NavigationPanel given at construction, through its
 * onItemChanged handler.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionEventForwarder implements ActionListener {
   NavigationPanel panel;

   ActionEventForwarder(NavigationPanel panel) {
      this.panel = panel;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      this.panel.onItemChanged(event);
   }
}
