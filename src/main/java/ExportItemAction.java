/*
 * Swing action that hands each event to ItemActionPanel.doExport for the panel given at
 * construction; the event itself is ignored.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

  class ExportItemAction extends AbstractAction {
    final ItemActionPanel host;

    ExportItemAction(ItemActionPanel host) {
      this.host = host;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
      ItemActionPanel.doExport(this.host);
    }
  }
