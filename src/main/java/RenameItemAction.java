/*
 * Swing action that hands each event to ItemActionPanel.doRename for the panel given at
 * construction; the event itself is ignored.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

  class RenameItemAction extends AbstractAction {
    final ItemActionPanel host;

    RenameItemAction(ItemActionPanel host) {
      this.host = host;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
      ItemActionPanel.doRename(this.host);
    }
  }
