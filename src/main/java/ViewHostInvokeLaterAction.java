/*
 * Swing action that queues a new StopTask3, built around itself, with invokeLater. The static
 * getTarget returns the stored MainMenuBar7.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ViewHostInvokeLaterAction extends AbstractAction {
   final MainMenuBar7 target;

   ViewHostInvokeLaterAction(MainMenuBar7 target) {
      this.target = target;
   }

   public void actionPerformed(ActionEvent event) {
      SwingUtilities.invokeLater(new StopTask3(this));
   }

   static MainMenuBar7 getTarget(ViewHostInvokeLaterAction action) {
      return action.target;
   }
}
