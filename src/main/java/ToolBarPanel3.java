/*
 * Builds a status bar with an action button, an info panel of three labels and a status icon
 * button arranged by a BorderLayout. The constructor stores the frame model and lays out the
 * parts, while the setters update the icon, message, label and detail text afterwards. Layout
 * constraints and part of the button text come from a strings table decoded once in the static
 * initializer.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

public class ToolBarPanel3 extends JPanel
{
MainFrame2 model;
InfoPanel infoPanel = new InfoPanel();
JButton iconButton = new JButton();
/**
 * The action is built with this panel, so it can reach back to the panel when the button is
 * pressed.
 */
Action action = new ApplyAction7(this);
JButton actionButton = new JButton(action);
BorderLayout layout = new BorderLayout();

/**
 * Any exception from layout is printed and swallowed, leaving the panel possibly half built.
 */
public ToolBarPanel3(MainFrame2 model) 
{
try 
{
this.model = model;
initComponents();
}
catch (Exception e) 
{
e.printStackTrace();
}
}

private void initComponents() throws Exception 
{
this.setLayout(layout);
iconButton.setBorder(null);
iconButton.setPreferredSize(new Dimension(60, 21));
iconButton.setFocusable(false);
iconButton.setContentAreaFilled(false);
iconButton.setOpaque(true);
setStatusIcon (0);
actionButton.setBorder(null);
actionButton.setPreferredSize(new Dimension(80, 21));
actionButton.setFocusable(false);
actionButton.setContentAreaFilled(false);
actionButton.setOpaque(true);
// Button text is a decoded prefix followed by the configured vendor name.
actionButton.setText( ToolBarPanel3.strings[1] + AppConfig.vendor);
// Clicks on the narrow label are handled by MouseClickHandler3, which also receives this panel.
infoPanel.narrowLabel.addMouseListener(new MouseClickHandler3(this));
add(actionButton,  ToolBarPanel3.strings[3]);
add (infoPanel, ToolBarPanel3.strings[0]);
add (iconButton, ToolBarPanel3.strings[2]);
}

// the icon button
public void setStatusIcon(int status) {
boolean flagSet = Environment.getFlag();

if (status == 0)
{
iconButton.setIcon(Icons.statusDefault);
if (!flagSet) return;
}

if (status == 1)
{
iconButton.setIcon(Icons.statusAlternate);
if (!flagSet) return;
}
iconButton.setIcon(Icons.statusFallback);

}

/**
 * A null message becomes empty text and a null background falls back to this panel's own
 * background; the text is always prefixed with a space.
 */
public void setMessage(String message, Color background) 
{
if (message == null)
{
message = "";
}

infoPanel.wideLabel.setText(" " + message);

if (background == null)
{
background = this.getBackground();
}
infoPanel.wideLabel.setBackground(background);
}

public void setLabelText (String text)
{
boolean flagSet = Environment.getFlag();

// Empty or null text clears the tooltip; with a null text the concatenation shows " null". If the
// flag is set, the lines below still run.
if ( text == null || text.equals(""))
{
infoPanel.plainLabel.setText(" " + text);
infoPanel.plainLabel.setToolTipText("");
if (!flagSet) return;

}

infoPanel.plainLabel.setText(" " + text);
infoPanel.plainLabel.setToolTipText(text);
}

public void setDetailText (String text)
{
boolean flagSet = Environment.getFlag();
// Foreground is reset to black on every call, undoing any colour set elsewhere.
infoPanel.narrowLabel.setForeground(Color.BLACK);

if ( text == null || text.equals(""))
{
infoPanel.narrowLabel.setText(" " + text);
infoPanel.narrowLabel.setToolTipText("");
if (!flagSet) return;
}

infoPanel.narrowLabel.setText(" " + text);
infoPanel.narrowLabel.setToolTipText (text);
}
private static final String[] strings;
// decodes the layout constraints and button text
static 
{
	// Same decoding scheme as the style table, with its own keys and salts, producing the four
	// strings this panel uses.
	java.lang.String[] decoded = new java.lang.String[4];
	int count = 0;
	String source = "";
	int sourceLength = source.length();
	char chunkLength = 6;
	int position = -1;
	main_loop:
	for (;;)
	{
		if (sourceLength == 0) { strings = decoded; break; }
		int key = 18;
		position++;
		java.lang.String chunk = source.substring(position, position + chunkLength);
		int stage = -1;
		inner_loop:
		for (;;)
		{
			char chars[] = chunk.toCharArray();
			int charCount = chars.length;
			int index = 0;
			int chunkKey = key;
			boolean checkEnd = charCount > 1;
			for (;;)
			{
				if (checkEnd)
				{
					if (charCount <= index)
					{
						String value = new String(chars).intern();
						switch (stage)
						{
							default:
								decoded[count++] = value;
								position += chunkLength;
								if (position < sourceLength)
								{
									chunkLength = source.charAt(position);
									continue main_loop;
								}
								source = "";
								sourceLength = source.length();
								chunkLength = 4;
								position = -1;
								break;
							case 0:
								decoded[count++] = value;
								position += chunkLength;
								if (position < sourceLength)
								{
									chunkLength = source.charAt(position);
									break;
								}
								strings = decoded;
								break main_loop;
						}
						key = 60;
						position++;
						chunk = source.substring(position, position + chunkLength);
						stage = 0;
						continue inner_loop;
					}
					checkEnd = false;
				}
				int mask = chunkKey;
				int target = index;
				for (;;)
				{
					char original = chars[target];
					int salt;
					switch (index % 7) 
					{
						case 0:
							salt = 74; break;
						case 1:
							salt = 96; break;
						case 2:
							salt = 84; break;
						case 3:
							salt = 124; break;
						case 4:
							salt = 19; break;
						case 5:
							salt = 107; break;
						default:
							salt = 49;
					}
					chars[target] = (char)(original ^ (mask ^ salt));
					index++;
					if (chunkKey != 0)
					{
						checkEnd = true;
						break;
					}
					mask = chunkKey;
					target = chunkKey;
				}
			}
		}
	}
}
}


// vim: tabstop=2 shiftwidth=2 noexpandtab
