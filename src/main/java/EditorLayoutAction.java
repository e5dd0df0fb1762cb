import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EditorLayoutAction extends AbstractAction {
   final Editor target;

   EditorLayoutAction(Editor target) {
      this.target = target;
   }

   public void actionPerformed(ActionEvent event) {
      this.target.toggleLayout();
   }
}
