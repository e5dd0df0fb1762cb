/*
 * Builds the bottom strip of a dialog from three parts placed by BorderLayout under constraint
 * strings taken from labels: a text button using NoOpAction2, an InfoPanel with three labels, and
 * an icon button. Callers push text with setStatus, setMessage and setDetail, which write the
 * InfoPanel's wide, plain and narrow labels with a leading space. setIconMode picks the icon
 * button's image. labels is filled by the static initializer before any instance is built.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class FooterPanel extends JPanel
{private static final String[] labels;

	JDialog dialog;
	InfoPanel statusPanel = new InfoPanel();
	JButton iconButton = new JButton();
	Action okAction = new NoOpAction2(this);
	JButton okButton = new JButton(okAction);

	BorderLayout layout = new BorderLayout();

	/**
	 * The dialog is stored before buildUi runs; any failure while building is printed and
	 * swallowed.
	 */
	public FooterPanel(JDialog dialog)
	{	
		super();

		try
		{
			this.dialog = dialog;
			buildUi();
		}

		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	private void buildUi() throws Exception
	{
		setLayout(layout);		
		iconButton.setBorder(null);
		iconButton.setPreferredSize(new Dimension(60, 21));
		iconButton.setFocusable(false);
		iconButton.setContentAreaFilled(false);
		iconButton.setOpaque(true);
		// The icon button starts in mode 0.
		setIconMode(0);

		okButton.setBorder(null);
		okButton.setPreferredSize(new Dimension(80, 21));
		okButton.setFocusable(false);
		okButton.setContentAreaFilled(false);
		okButton.setOpaque(true);
		// The caption is labels[0] followed directly by AppConfig.vendor.
		okButton.setText(labels[0] + AppConfig.vendor);
		add(okButton, labels[2]);
		add(statusPanel, labels[3]);
		add(iconButton, labels[1]);
	}
	
	/**
	 * Mode 0 and mode 1 select their own icons when sizes is non-null; any other mode gets the
	 * default icon.
	 */
	public void setIconMode(int mode)
	{	
		int[] sizes = MainMenuBar8.getSizes();
		
		while (true)
		{
			if (mode == 0)
			{
				iconButton.setIcon(Icons.modeZeroIcon);

				if (sizes != null)
					break;
			}

			if (mode == 1)
			{
				iconButton.setIcon(Icons.modeOneIcon);

				if (sizes != null)
					break;
			}

			iconButton.setIcon(Icons.defaultModeIcon);
			break;
		}
	}

	/**
	 * Sets the status text and its background.
	 * 
	 * @param statusText Status text to display.
	 * @param color Background color, or null for the panel's background.
	 */

	public void setStatus(String statusText, Color color)
	{
		// A null status becomes empty, so the label shows only the leading space.
		if (statusText == null)
			statusText = "";

		statusPanel.wideLabel.setText(" " + statusText);

		if (color == null)
			color = getBackground();

		statusPanel.wideLabel.setBackground(color);
	}

	/**
	 * An empty or null message gets an empty tooltip. Any other message is repeated as the
	 * tooltip, so the whole text can be read on hover.
	 */
	public void setMessage(String messageText)
	{
		int[] sizes = MainMenuBar8.getSizes();

		while (true)
		{
			if (messageText == null || messageText.equals(""))
			{
				statusPanel.plainLabel.setText(" " + messageText);
				statusPanel.plainLabel.setToolTipText("");

				if (sizes != null)
					break;
			}

			statusPanel.plainLabel.setText(" " + messageText);
			statusPanel.plainLabel.setToolTipText(messageText);
			break;
		}
	}

	/**
	 * The foreground is reset to black and the tooltip cleared on every call, replacing any other
	 * color set on the label.
	 */
	public void setDetail(String detailText)
	{
		statusPanel.narrowLabel.setText(" " + detailText);
		statusPanel.narrowLabel.setForeground(Color.BLACK);
		statusPanel.narrowLabel.setToolTipText("");
	}

	/**
	 * Uses the same chunked XOR decoding as ControlPanel3, with its own lengths, keys and masks,
	 * to fill the four strings used for the layout constraints and the button caption prefix.
	 */
	static
	{
		String[] decoded = new String[4];
		int decodedIndex = 0;
		String current = "";
		int max = current.length();
		int start = 3;
		int end = -1;
		int code = 78;
		boolean lastPart = false;

		while (max > 0)
		{
			end++;
			char[] data = current.substring(end, end + start).toCharArray();
			int i = 0;

			// Each chunk is decoded in place with the part's key and a seven-step mask.
			do
			{
				int codeMask;

				switch (i % 7)
				{
					case 0:
						codeMask = 43;
						break;

					case 1:
						codeMask = 79;
						break;

					case 2:
						codeMask = 51;
						break;

					case 3:
						codeMask = 110;
						break;

					case 4:
						codeMask = 110;
						break;

					case 5:
						codeMask = 46;
						break;

					default:
						codeMask = 92;
						break;
				}

				data[i] = (char) (data[i] ^ (code ^ codeMask));
				i++;
			}
			while (i < data.length);

			decoded[decodedIndex++] = new String(data).intern();
			end += start;

			if (end < max)
			{
				start = current.charAt(end);
				continue;
			}

			if (lastPart)
			{
				break;
			}

			current = "";
			max = current.length();
			start = 4;
			end = -1;
			code = 44;
			lastPart = true;
		}

		labels = decoded;
	}
}
