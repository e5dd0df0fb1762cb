/*
 * Forwards every action event it receives to onSelectionChanged on the SettingsPanel2 given at
 * construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

    class SettingsPanelActionForwarder
    implements ActionListener
{

    SettingsPanelActionForwarder(SettingsPanel2 spanel)
    {
        target = spanel;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        target.onSelectionChanged(actionevent);
    }

    SettingsPanel2 target;
}
