/*
 * Forwards every action event it receives to the onToggle method of the ConfigPanel given at
 * construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

    class ConfigPanelActionForwarder
    implements ActionListener
{

    ConfigPanelActionForwarder(ConfigPanel configpanel)
    {
        target = configpanel;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        target.onToggle(actionevent);
    }

    ConfigPanel target;
}
