/*
 * Colours a settings field by its text on each key: yellow while typing, red if SettingsUtil
 * rejects it as a number, white on Enter, when a valid number makes the dialog recalculate and
 * repaint its plot.
 */
import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

class KeyFieldHandler extends KeyAdapter
{

	final SettingsDialog3 panel;

	KeyFieldHandler( SettingsDialog3 p )
	{

		panel = p;

	}

	@Override
   public void keyReleased( KeyEvent e )
	{

		if( e.getKeyCode() == KeyEvent.VK_ENTER )
		{
			// The cast assumes the listener is attached only to text fields.
			final JTextField field = ( JTextField ) e.getSource();

			field.setBackground( Color.WHITE );

			if( !SettingsUtil.isNumber( field.getText() ) )
			{

				field.setBackground( Color.RED );

				return;

			}

			// Recalculation runs before the repaint so the plot shows the new values.
			panel.recalculate();

			panel.plotPanel.repaint();

		}

	}

	@Override
   public void keyTyped( KeyEvent e )
	{

		if( e.getKeyCode() == KeyEvent.VK_ENTER )
		{
			return;
		}

		final JTextField field = ( JTextField ) e.getSource();

		field.setBackground( Color.YELLOW );

		if( !SettingsUtil.isNumber( field.getText() ) )
		{

			field.setBackground( Color.RED );

		}

	}

}
