import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that sets accepted to false on its ListEditorDialog before disposing it, so the
 * flag is final when the dialog closes.
 */
class SettingsClearAction extends AbstractAction {
   final /* synthetic */ ListEditorDialog target;

   SettingsClearAction(final ListEditorDialog target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      this.target.accepted = false;
      this.target.dispose();
   }
}
