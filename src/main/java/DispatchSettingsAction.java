/*
 * Swing action that forwards each event to SettingsPanel21.invokeDispatch for the panel given at
 * construction; the event itself is ignored.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

  class DispatchSettingsAction extends AbstractAction {
    final SettingsPanel21 host;

    DispatchSettingsAction(SettingsPanel21 host) {
      this.host = host;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
      SettingsPanel21.invokeDispatch(this.host);
    }
  }
