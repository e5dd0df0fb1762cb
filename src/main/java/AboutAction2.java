import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the chart window: exports the file. */
class AboutAction2 extends AbstractAction {
   final MainMenuBar2 owner;

   AboutAction2(MainMenuBar2 owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      MainMenuBar2.runExportFile(owner);
   }
}
