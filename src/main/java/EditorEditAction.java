import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EditorEditAction extends AbstractAction {
   final Editor target;

   EditorEditAction(Editor target) {
      this.target = target;
   }

   public void actionPerformed(ActionEvent event) {
      this.target.runMenuNoop();
   }
}
