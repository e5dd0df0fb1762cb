import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that accepts and closes its PageSelectDialog only when
 * PageSelectDialog.selectionsAvailable returns true. Otherwise the firing does nothing and the
 * dialog stays open.
 */
class ReportConditionalAction extends AbstractAction {
   final /* synthetic */ PageSelectDialog target;

   ReportConditionalAction(final PageSelectDialog target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      if (PageSelectDialog.selectionsAvailable(this.target)) {
         this.target.accepted = true;
         this.target.dispose();
      }
   }
}
