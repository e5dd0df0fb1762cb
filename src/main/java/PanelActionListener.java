/*
 * Routes every action event, unfiltered, to onOptionChanged on the SettingsPanel10 given at
 * construction, passing the event along.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelActionListener implements ActionListener {

    PanelActionListener(SettingsPanel10 settingspanel10) {
        this.panel = settingspanel10;
    }

    public void actionPerformed(ActionEvent actionevent) {
        panel.onOptionChanged(actionevent);
    }

    SettingsPanel10 panel;
}
