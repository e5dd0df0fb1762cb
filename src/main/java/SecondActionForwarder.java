/*
 * Forwards each action event it receives to the DelimiterSettingsPanel's onOptionChanged method.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondActionForwarder implements ActionListener
{
	DelimiterSettingsPanel target;

	SecondActionForwarder(DelimiterSettingsPanel e)
	{
		target = e;
	}

	public void actionPerformed(ActionEvent evt)
	{
		target.onOptionChanged(evt);
	}

}
