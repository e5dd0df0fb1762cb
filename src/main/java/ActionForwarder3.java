/*
 * Forwards each action event it receives to the DelimiterSettingsPanel's onOptionChanged method.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder3 implements ActionListener
{
	DelimiterSettingsPanel target;

	ActionForwarder3(DelimiterSettingsPanel e)
	{
		target = e;
	}

	public void actionPerformed(ActionEvent evt)
	{
		target.onOptionChanged(evt);
	}

}
