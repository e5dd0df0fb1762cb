/*
 * Forwards every action event it receives to the onIterationChanged handler of the SettingsDialog3
 * it was built with.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder4
    implements ActionListener
{
SettingsDialog3 target;
ActionForwarder4(SettingsDialog3 target)
{
    this.target = target;
}

@Override
public void actionPerformed(ActionEvent evt)
{
    target.onIterationChanged(evt);
}
}
