/*
 * Passes each Swing change event to SettingsPanel11, calling handleEdit and then
 * handleSpinnerChange with the event, but does nothing while the panel's loading flag is true.
 */
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class EditorChangeListenerTwo implements ChangeListener {

      EditorChangeListenerTwo(SettingsPanel11 settingspanel11) {
          panel = settingspanel11;
      }

      public void stateChanged(ChangeEvent changeevent) {
          if (panel.loading) {
              return;
          }
          SettingsPanel11.handleEdit(panel);
          SettingsPanel11.handleSpinnerChange(panel, changeevent);
      }

      final SettingsPanel11 panel;
}
