/*
 * Builds a modal, resizable dialog around the shared list of numeric values in
 * AppConfig.deviceList, with a header of controls, a PlotPanel, two action buttons and a status
 * bar. Construction lays out the components, runs a SeriesCalculator, restores the stored window
 * geometry and fills the title and status lines. addValue, removeValue, reload and reset change
 * the shared list and then rebuild the CurveData model, which is passed to the plot panel, the
 * menu state and the status bar. Two FilterSettings snapshots are kept: savedState is built from
 * the device configuration, and currentState is copied from it and bound to the model's computed
 * values. On close, the window bounds are written back to the configuration as space-separated
 * text.
 */
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class MainDialog extends JDialog 
{
	public MainFrame3 host;
	public boolean closing = false;
	Action saveAction = new EnableAction(this);
	JButton saveButton = new JButton(saveAction);
	Action exitAction = new DisableAction(this);
	JButton exitButton = new JButton(exitAction);
	/**
	 * Created and run once in initChartData; its gridA and gridB feed the model's statistics in
	 * updateModel.
	 */
	SeriesCalculator chartData;
	public CurveData model;
	/**
	 * Built by captureState from the device bindings and source; captureCurrentState copies it
	 * through save and load, so it must exist before updateModel gets that far.
	 */
	public FilterSettings savedState;
	public FilterSettings currentState;
	public MainMenuBar4 menuBar;
	public FileCombo headerLabel;
	public InfoLabel infoLabel;
	public ChannelSettingsPanel detailPanel;
	public MenuController summaryPanel;
	FooterPanel statusBar;
	public PlotPanel listPanel;

	public MainDialog(MainFrame3 host)
	{
		super();
		this.host = host;
		// The icon is set here and again from a different table entry in initComponents; that
		// later call replaces this icon when it runs.
		if (strings[27] != null) this.setIconImage(getToolkit().getImage(getClass().getResource(strings[27])));
		this.setResizable(true);
		// Closing is handled in processWindowEvent so that the bounds are saved before dispose.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		this.setModal(true);
		try 
		{
			// Any exception ends construction quietly, and the dialog may be only partly built.
			initComponents();
		}
		catch (Exception e) {}
	}

	protected void processWindowEvent(WindowEvent e) 
	{
		super.processWindowEvent(e);
		if(e.getID() == WindowEvent.WINDOW_CLOSING) 
		{
			// The flag is set before closeWindow, so code that runs during disposal can tell a
			// user close from other disposal.
			closing = true;
			closeWindow();
		}
		e.getID();
		addComponentListener(new ResizeAdapter(this));
	}

	private void initComponents() 
	{
		if (strings[17] != null) this.setIconImage(getToolkit().getImage(getClass().getResource(strings[17])));
		this.setLayout(new BorderLayout());
		menuBar = new MainMenuBar4(this);
		setJMenuBar(menuBar);
		JPanel headerPanel = new JPanel();
		// Three equal rows: the toolbar row, the channel settings panel and the menu controller.
		headerPanel.setLayout(new GridLayout(3, 1));
		headerPanel.setPreferredSize(new Dimension(2000, 90));
		JPanel toolbarRow = new JPanel();
		toolbarRow.setLayout(new FlowLayout(FlowLayout.LEFT));
		toolbarRow.setUI(new GradientPanelUI(160));
		toolbarRow.setBackground(Theme.headerBackground);
		headerLabel = new FileCombo(this);
		infoLabel = new InfoLabel(this);
		toolbarRow.add(headerLabel);
		toolbarRow.add(infoLabel);
		detailPanel = new ChannelSettingsPanel(this);
		summaryPanel = new MenuController(this);
		headerPanel.add(toolbarRow);
		headerPanel.add(detailPanel);
		headerPanel.add(summaryPanel);
		JPanel buttonRow = new JPanel();
		FlowLayout fl = new FlowLayout(FlowLayout.RIGHT);
		fl.setHgap(6);
		fl.setVgap(4);
		buttonRow.setLayout(fl);
		buttonRow.setPreferredSize(new Dimension(2000, 32));
		saveButton.setDefaultCapable(false);
		saveButton.setMargin(new Insets(2, 2, 2, 2));
		saveButton.setText(strings[2]);
		exitButton.setMargin(new Insets(2, 2, 2, 2));
		exitButton.setText(strings[14]);
		exitButton.setDefaultCapable(false);
		buttonRow.add(saveButton);
		buttonRow.add(exitButton);
		statusBar = new FooterPanel(this);
		listPanel = new PlotPanel(this);
		JPanel contentPanel = new JPanel();
		contentPanel.setLayout(new BorderLayout());
		contentPanel.add(buttonRow, strings[11]);
		contentPanel.add(listPanel, strings[23]);
		this.add(headerPanel, strings[6]);
		this.add(contentPanel, strings[18]);
		this.add(statusBar, strings[20]);
		// Runs after every panel exists, because updateStatus writes to statusBar and chartData
		// must be set before any model update.
		initChartData();
		restoreBounds();
		updateTitle();
		updateStatus();
	}

	private void initChartData() 
	{
		// A nonzero offset makes the source's analysis step give way to the configured bin width.
		int offset = MainMenuBar4.getOffset();
		chartData = null;
		chartData = new SeriesCalculator();
		chartData.loadSettings();
		try 
		{
			double v;
			if(AppConfig.deviceList.source != null) 
			{
				v = AppConfig.deviceList.source.analysis.step;
				if(offset != 0) 
				{
					v = AppConfig.deviceList.binWidth;
				}
			} 
			else 
			{
				v = AppConfig.deviceList.binWidth;
			}
			// Any exception before or during run prints a message and returns, leaving chartData
			// created and its settings loaded but not run.
			chartData.run(v);
		} 
		catch (Exception e) 
		{
			System.out.println(strings[21]);
			return;
		}
	}

	public void reload() 
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// Must come before updateModel, because captureCurrentState copies savedState.
		captureState();
		model = new CurveData();
		updateModel();
		menuBar.updateMenuState();
		detailPanel.setSettings(AppConfig.deviceList.channelSettings);
		summaryPanel.refresh();
		infoLabel.setInfo(strings[0]);
		listPanel.setData(model);
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		updateStatus();
		updateTitle();
		repaint();
	}

	private void captureState() 
	{
		// The object is created before the try, so savedState is never null afterwards, even if
		// loading fails part way.
		savedState = new FilterSettings();
		try 
		{
			Hashtable ht = new Hashtable();
			Hashtable binSettings = AppConfig.deviceList.channelSettings.bindings;
			try 
			{
				if(binSettings != null) 
				{
					// With no bindings, an empty table is loaded instead.
					ht.put(strings[19], binSettings);
				}
			} 
			catch (Exception e) 
			{
				throw e;
			}
			savedState.load(ht);
			savedState.bind(AppConfig.deviceList.source, false);
			// This line reads source.analysis; a null source throws here, and the snapshot keeps
			// only what was set before that point.
			savedState.setBounds(AppConfig.deviceList.source.analysis.gridA, AppConfig.deviceList.source.analysis.gridB);
			savedState.recompute();
		} 
		catch (Exception e) 
		{
		}
	}

	private void updateModel() 
	{
		// Without data, the model keeps its previous contents and currentState is left unchanged.
		if(!AppConfig.deviceList.hasData()) 
		{
			return;
		}
		double width = AppConfig.deviceList.binWidth;
		if(AppConfig.deviceList.unit.equals("")) 
		{
			// Only when no unit is set is the raw bin width passed through MathUtil.convertWidth.
			width = MathUtil.convertWidth(AppConfig.deviceList.binWidth);
		}
		model.binValues(AppConfig.deviceList.values, width);
		model.computeStatistics(chartData.gridA, chartData.gridB);
		captureCurrentState();
	}

	private void captureCurrentState() 
	{
		// Runs before smoothedDensity and scaleFactor are read below.
		model.computeScaledValues();
		currentState = new FilterSettings();
		try 
		{
			// Copying through save and load gives currentState savedState's settings as a separate
			// object, which then gets the model's own bounds.
			currentState.load(savedState.save());
			currentState.bind(AppConfig.deviceList.source, false);
			currentState.setBounds(model.smoothedDensity, model.scaleFactor);
			currentState.recompute();
		} 
		catch (Exception e) 
		{
		}
	}

	public void updateStatus() 
	{
		String timeFormat = strings[5];
		Format formatter = new SimpleDateFormat(timeFormat);
		Date now = new Date();
		String stateLabel = SettingsUtil.describe(MainDialog.this);
		statusBar.setIconMode(0);
		// The line joins the current time, a separator and SettingsUtil's description of this
		// dialog.
		statusBar.setStatus(formatter.format(now) + strings[25] + stateLabel, null);
		try 
		{
			// If the source is null or cannot summarize, the previous message stays in place.
			String filtersText = AppConfig.deviceList.source.toSummary();
			statusBar.setMessage(filtersText);
		} 
		catch (Exception e) 
		{
		}
		updateStatusText();
	}

	public void reset() 
	{
		AppConfig.deviceList.values = null;
		model = null;
		model = new CurveData();
		// currentState is null until updateModel next runs with data, so applyState cannot be used
		// in between.
		currentState = null;
		listPanel.setData(model);
		listPanel.repaint();
		menuBar.updateMenuState();
		infoLabel.setInfo(strings[0]);
	}

	private void updateStatusText() 
	{
		int flag = MainMenuBar4.getOffset();
		// A range equal to AppConfig.noValue clears the detail line.
		if(AppConfig.deviceList.plotWindowSettings.range == AppConfig.noValue) 
		{
			statusBar.setDetail("");
			return;
		}
		String statusLine = strings[3];
		if(AppConfig.deviceList.plotWindowSettings.autoRange) 
		{
			statusLine = strings[24];
			// In auto range with a nonzero offset only the auto label is shown; with a zero offset
			// it is replaced by the numeric span below.
			if(flag != 0) 
			{
				statusBar.setDetail(statusLine);
				return;
			}
		}
		// The span is symmetric around zero: a range of 2.5 prints as -2.5 followed by 2.5, each
		// through formatNumber with 3 as its second argument.
		statusLine = strings[1] + SettingsUtil.formatNumber(-AppConfig.deviceList.plotWindowSettings.range, 3) + strings[10] + SettingsUtil.formatNumber(AppConfig.deviceList.plotWindowSettings.range, 3);
		statusBar.setDetail(statusLine);
	}

	private void updateTitle() 
	{
		String title = strings[12];
		int flag = MainMenuBar4.getOffset();
		String fileName = "";
		try 
		{
			int cnt = 0;
			int i = 0;
			// without the flag the first entry is read before the size is checked
			boolean checkSize = flag != 0;
			// The loop ends at the size check or through an exception; any exception blanks the
			// file part of the title.
			while(true) 
			{
				if(checkSize && i >= AppConfig.deviceList.files.size()) 
				{
					break;
				}
				checkSize = true;
				Hashtable ht = (Hashtable)AppConfig.deviceList.files.get(i);
				String filePath = SettingsUtil.getString(ht, strings[26], "");
				if(!filePath.equals("")) 
				{
					String fn = FileUtils.getFileName(filePath);
					boolean first = fileName.equals("");
					if(first) 
					{
						// The first non-empty path starts the text with a prefix and sets cnt to
						// 1.
						fileName = strings[7] + fn;
						cnt++;
					}
					// With a zero offset, the first file is also appended as a numbered entry;
					// with a nonzero offset, only later files are appended.
					if(!first || flag == 0) 
					{
						fileName = fileName + strings[22] + String.valueOf(cnt + 1) + strings[4] + fn;
					}
				}
				i++;
			}
		} 
		catch (Exception e) 
		{
			fileName = "";
		}
		if(!fileName.equals("")) 
		{
			title += strings[8] + fileName;
		}
		setTitle(title);
	}

	public void refreshModel() 
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		updateModel();
		refreshView();
		menuBar.updateMenuState();
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	public void applyState(Hashtable data) 
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// Both snapshots must already exist; the same data is restored into each, and the axis
		// units are then reloaded from it.
		savedState.restore(data);
		currentState.restore(data);
		listPanel.loadAxisUnits();
		listPanel.repaint();
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	public void refreshView() 
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		listPanel.setData(model);
		listPanel.repaint();
		headerLabel.setMode(strings[16]);
		updateStatus();
		menuBar.updateMenuState();
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	public void restoreBounds() 
	{
		try 
		{
			// The text must be two integers split by one space, as written by saveBounds; for "800
			// 600", idx is 3, width is 800 and height is 600.
			int idx = AppConfig.deviceList.plotWindowSettings.sizeText.indexOf(" ");
			int width = Integer.parseInt(AppConfig.deviceList.plotWindowSettings.sizeText.substring(0, idx));
			int height = Integer.parseInt(AppConfig.deviceList.plotWindowSettings.sizeText.substring(idx + 1, AppConfig.deviceList.plotWindowSettings.sizeText.length()));
			idx = AppConfig.deviceList.plotWindowSettings.locationText.indexOf(" ");
			int x = Integer.parseInt(AppConfig.deviceList.plotWindowSettings.locationText.substring(0, idx));
			int y = Integer.parseInt(AppConfig.deviceList.plotWindowSettings.locationText.substring(idx + 1));
			// Negative coordinates are clamped, so a location of "-5 10" becomes 0, 10.
			if(x < 0) 
			{
				x = 0;
			}
			if(y < 0) 
			{
				y = 0;
			}
			Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
			// The horizontal limit is the screen width times AppConfig.threadCount; past it, the
			// window moves to x 0 and takes one screen width.
			if(x + width > d.width * AppConfig.threadCount) 
			{
				x = 0;
				width = d.width;
			}
			if(y + height > d.height) 
			{
				y = 0;
				height = d.height;
			}
			setSize(new Dimension(width, height));
			setLocation(x, y);
		}
		catch (Exception e) 
		{
			// Missing or unparsable text, such as text without a space, falls back to 1280 by 1024
			// at the origin.
			setSize(new Dimension(1280, 1024));
			setLocation(0, 0);
		}
	}

	public void addValue(double newValue) 
	{
		if(AppConfig.deviceList.values == null) 
		{
			AppConfig.deviceList.values = new Vector();
		}
		AppConfig.deviceList.values.add(Double.valueOf(newValue));
		// The list is replaced by the result of SettingsUtil.sort, so it stays ordered after each
		// insert.
		AppConfig.deviceList.values = SettingsUtil.sort(AppConfig.deviceList.values);
		refreshModel();
		menuBar.updateMenuState();
	}

	public void removeValue(int index) 
	{
		if(AppConfig.deviceList.values == null) 
		{
			return;
		}
		// A null list or an out-of-range index returns without asking.
		if(index < 0 || index >= AppConfig.deviceList.values.size()) 
		{
			return;
		}
		double value = ((Double)AppConfig.deviceList.values.get(index)).doubleValue();
		MessageDialog md = new MessageDialog(this, strings[9], 200, 100);
		String suffix = AppConfig.listener.getUnit(strings[13]);
		if(suffix.equals("")) 
		{
			// When the listener reports no unit, the value is converted before it is shown in the
			// question.
			value = MathUtil.convertValue(value);
		}
		md.showMessageWithOptions(strings[15] + SettingsUtil.formatNumber(value, 0) + suffix, false);
		if(md.answeredYes) 
		{
			AppConfig.deviceList.values.remove(index);
			if(AppConfig.deviceList.values.size() == 0) 
			{
				// An emptied list is set back to null, the same state it had before addValue first
				// created it.
				AppConfig.deviceList.values = null;
			}
			refreshModel();
			infoLabel.setInfo(strings[0]);
			menuBar.updateMenuState();
		}
	}

	/**
	 * Assigned once by the static initializer; every strings[...] lookup in this class reads fixed
	 * positions in it.
	 */
	private static final String[] strings;

	public void saveBounds() 
	{
		Rectangle rect = getBounds();
		// Written as "x y" and "width height", the format restoreBounds parses.
		AppConfig.deviceList.plotWindowSettings.locationText = rect.x + " " + rect.y;
		AppConfig.deviceList.plotWindowSettings.sizeText = rect.width + " " + rect.height;
	}

	public void closeWindow() 
	{
		saveBounds();
		// The configuration is marked modified on every close, whether or not the bounds changed.
		AppConfig.modified = true;
		dispose();
	}

	// Decodes the packed string table: two blobs of length-prefixed chunks, each XOR-masked
	static 
	{
		// Holds 28 entries and runs once when the class loads, before any constructor uses the
		// table.
		String[] decoded = new String[28];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		int chunkLength = 4;
		int pos = -1;
		int key = 47;
		boolean secondPart = false;
		while(packedLength > 0) 
		{
			pos++;
			String chunk = packed.substring(pos, pos + chunkLength);
			char[] chars = chunk.toCharArray();
			int index = 0;
			do 
			{
				int mask;
				switch(index % 7) 
				{
					case 0:
						mask = 113;
						break;
					case 1:
						mask = 50;
						break;
					case 2:
						mask = 121;
						break;
					case 3:
						mask = 56;
						break;
					case 4:
						mask = 112;
						break;
					case 5:
						mask = 28;
						break;
					default:
						mask = 41;
						break;
				}
				chars[index] = (char)(chars[index] ^ (key ^ mask));
				index++;
			} 
			while(index < chars.length);
			decoded[count++] = new String(chars).intern();
			// When more text remains, the character at pos gives the length of the next chunk.
			if((pos += chunkLength) < packedLength) 
			{
				chunkLength = packed.charAt(pos);
				continue;
			}
			if(secondPart) 
			{
				break;
			}
			// After the first part ends, the state is reset with a new chunk length and key for
			// the second part, and the loop stops after that part.
			packed = "";
			packedLength = "".length();
			chunkLength = 8;
			pos = -1;
			key = 52;
			secondPart = true;
		}
		strings = decoded;
	}
}
