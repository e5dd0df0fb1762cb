import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that sets accepted to true on its ImportOptionsDialog before disposing it, so the
 * flag is final when the dialog closes.
 */
class StatusSetTrueAction extends AbstractAction {
   final /* synthetic */ ImportOptionsDialog target;

   StatusSetTrueAction(final ImportOptionsDialog target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      this.target.accepted = true;
      this.target.dispose();
   }
}
