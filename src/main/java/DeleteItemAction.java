/*
 * Swing action that hands each event to ItemActionPanel.doDelete for the panel given at
 * construction; the event itself is ignored.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

  class DeleteItemAction extends AbstractAction {
    final ItemActionPanel host;

    DeleteItemAction(ItemActionPanel host) {
      this.host = host;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
      ItemActionPanel.doDelete(this.host);
    }
  }
