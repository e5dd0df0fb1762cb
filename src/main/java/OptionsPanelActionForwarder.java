/*
 * Forwards every action event it receives to onSelectionChanged on the OptionsPanel2 given at
 * construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

    class OptionsPanelActionForwarder
    implements ActionListener
{

    OptionsPanelActionForwarder(OptionsPanel2 optionslabel)
    {
        target = optionslabel;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        target.onSelectionChanged(actionevent);
    }

    OptionsPanel2 target;
}
