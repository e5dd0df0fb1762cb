/*
 * Routes every action event, unfiltered, to onSelectionChanged on the SettingsPanel10 given at
 * construction, passing the event along.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelActionListenerTwo implements ActionListener {

    PanelActionListenerTwo(SettingsPanel10 settingspanel10) {
        this.panel = settingspanel10;
    }

    public void actionPerformed(ActionEvent actionevent) {
        panel.onSelectionChanged(actionevent);
    }

    SettingsPanel10 panel;
}
