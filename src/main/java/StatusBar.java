/*
 * A status strip in a BorderLayout holding an action button, an InfoPanel of three labels and an
 * icon button, placed by constraint strings from a table decoded once in the static initializer.
 * The action button shows a fixed prefix followed by AppConfig.vendor. Callers set the status icon
 * and the texts of the panel's wide, plain and narrow labels, each shown after a leading space.
 * Several setters read Environment.getFlag() and, when it is true, run past their early returns.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

public class StatusBar extends JPanel
{
	ViewerDialog owner;

	InfoPanel labels = new InfoPanel();
	JButton iconButton = new JButton();

	Action action = new NoOpAction(this);
	JButton actionButton = new JButton(this.action);

	BorderLayout layout = new BorderLayout();

	private static final String[] stringTable;

	static
	{
		// decode the packed string table
		String[] table = new String[4];
		// Same chunked XOR scheme as below, with this class's own mask values.
		int count = decodeStrings(table, 0, "", 4, 4);
		decodeStrings(table, count, "", 4, 98);
		stringTable = table;
	}

	private static int decodeStrings(String[] table, int index, String data, int firstLength, int key)
	{
		int length = data.length();
		int chunkLength = firstLength;
		int pos = -1;
		if (length == 0) return index;
		while (true)
		{
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int i = 0;
			do
			{
				chars[i] = (char)(chars[i] ^ (key ^ mask(i)));
				i++;
			}
			while (i < chars.length);
			table[index++] = new String(chars).intern();
			pos += chunkLength;
			if (pos >= length)
				return index;
			// the next chunk's length is stored in the char following the chunk
			chunkLength = data.charAt(pos);
		}
	}

	/**
	 * Seven repeating values chosen by position mod 7.
	 */
	private static int mask(int position)
	{
		switch (position % 7)
		{
		case 0:
			return 126;
		case 1:
			return 74;
		case 2:
			return 113;
		case 3:
			return 69;
		case 4:
			return 70;
		case 5:
			return 116;
		default:
			return 81;
		}
	}

	public StatusBar(ViewerDialog owner)
	{
		try
		{
			this.owner = owner;
			buildLayout();
		}
		catch (Exception e)
		{
			// Exceptions are printed rather than rethrown, so the bar is still created if building
			// the layout fails.
			e.printStackTrace();
		}
	}

	private void buildLayout()
			throws Exception
	{
		setLayout(this.layout);

		// Both buttons are borderless, unfocusable and opaque with no filled content area, and
		// their fixed preferred sizes set the widths they get in the layout.
		this.iconButton.setBorder(null);
		this.iconButton.setPreferredSize(new Dimension(60, 21));
		this.iconButton.setFocusable(false);
		this.iconButton.setContentAreaFilled(false);
		this.iconButton.setOpaque(true);
		setStatusIcon(0);

		this.actionButton.setBorder(null);
		this.actionButton.setPreferredSize(new Dimension(80, 21));
		this.actionButton.setFocusable(false);
		this.actionButton.setContentAreaFilled(false);
		this.actionButton.setOpaque(true);

		JButton button = this.actionButton;
		button.setText(new StringBuilder(stringTable[1]).append(AppConfig.vendor).toString());

		add(this.actionButton, stringTable[2]);
		add(this.labels, stringTable[3]);
		add(this.iconButton, stringTable[0]);
	}

	/**
	 * Status 0 sets statusDefault and 1 sets statusAlternate; any other value sets statusOther.
	 * When the flag is true, the 0 and 1 branches do not return and the icon ends as statusOther.
	 */
	public void setStatusIcon(int status)
	{
		boolean flag = Environment.getFlag();
		if (status == 0)
		{
			this.iconButton.setIcon(Icons.statusDefault);

			if (!flag)
				return;
		}
		if (status == 1)
		{
			this.iconButton.setIcon(Icons.statusAlternate);

			if (!flag)
				return;
		}
		this.iconButton.setIcon(Icons.statusOther);
	}

	public void setStatusText(String text, Color color)
	{
		// Null text shows as an empty label, and a null color falls back to the bar's background.
		if (text == null) {
			text = "";
		}
		this.labels.wideLabel.setText(" " + text);

		if (color == null)
			color = getBackground();
		this.labels.wideLabel.setBackground(color);
	}

	/**
	 * Empty text clears the tooltip; other text also becomes the tooltip. When the flag is true
	 * the empty case continues and sets the tooltip to the text itself.
	 */
	public void setLeftText(String text)
	{
		boolean flag = Environment.getFlag();
		if ((text == null) || (text.equals("")))
		{
			this.labels.plainLabel.setText(" " + text);
			this.labels.plainLabel.setToolTipText("");

			if (!flag)
				return;
		}
		this.labels.plainLabel.setText(" " + text);
		this.labels.plainLabel.setToolTipText(text);
	}

	public void setRightText(String text)
	{
		boolean flag = Environment.getFlag();
		// Resets the foreground to black on every call, so any earlier color does not persist.
		this.labels.narrowLabel.setForeground(Color.BLACK);
		if ((text == null) || (text.equals("")))
		{
			this.labels.narrowLabel.setText(" " + text);
			this.labels.narrowLabel.setToolTipText("");

			if (!flag)
				return;
		}
		this.labels.narrowLabel.setText(" " + text);
		this.labels.narrowLabel.setToolTipText(text);
	}


}
