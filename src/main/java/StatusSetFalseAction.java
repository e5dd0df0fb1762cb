import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that sets accepted to false on its ImportOptionsDialog before disposing it, so the
 * flag is final when the dialog closes.
 */
class StatusSetFalseAction extends AbstractAction {
   final /* synthetic */ ImportOptionsDialog target;

   StatusSetFalseAction(final ImportOptionsDialog target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      this.target.accepted = false;
      this.target.dispose();
   }
}
