/*
 * Row button action that holds its ValueEditorPanel2 and, when fired, hands it to the panel's
 * static invokeChooseFile, ignoring the event itself.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Button of a value editor row: chooses the file of the row's value. */
class ChooseFileAction extends AbstractAction {
   final ValueEditorPanel2 owner;

   ChooseFileAction(ValueEditorPanel2 owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      ValueEditorPanel2.invokeChooseFile(this.owner);
   }
}
