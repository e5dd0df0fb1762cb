import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that clears accepted on its PageSelectDialog before disposing it, so readers see
 * false after the close.
 */
class ReportClearAction extends AbstractAction {
   final /* synthetic */ PageSelectDialog target;

   ReportClearAction(final PageSelectDialog target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      this.target.accepted = false;
      this.target.dispose();
   }
}
