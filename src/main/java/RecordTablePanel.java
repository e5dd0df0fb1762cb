import java.awt.Color;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;

public class RecordTablePanel extends JPanel
{
	static final String[] strings;

	// Unpacks the length-prefixed, XOR-masked string table
	static
	{
		String[] table = new String[161];
		int count = unpack("", '\u000b', 4, table, 0);
		unpack("", '\u0005', 55, table, count);
		strings = table;
	}

	public TableDialog frame;
	public JTable table;
	private String kind;
	Vector items;
	String unit = strings[82];
	boolean readOnly;
	
	public RecordTablePanel(TableDialog frame)
	{
		readOnly = false;
		setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
		this.frame = frame;
		try
		{
			initTable();
		}
		catch (Exception e)
		{
		}
	}

	private static int unpack(String packed, int length, int key, String[] table, int count)
	{
		int[] mask = { 127, 57, 75, 117, 118, 6, 60 };
		int pos = 0;
		if(packed.length() == 0) return count;
		while(true)
		{
			char[] chars = packed.substring(pos, pos+length).toCharArray();
			for(int k=0; k<chars.length; k++)
				chars[k] = (char)(chars[k] ^ (key ^ mask[k % 7]));
			table[count++] = new String(chars).intern();
			pos += length;
			if(pos >= packed.length()) return count;
			length = packed.charAt(pos);
			pos++;
		}
	}
	
	private void initTable()
	{
		table = new JTable();
		table.setFillsViewportHeight(true);
		table.setRowSelectionAllowed(true);
		table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		table.setAutoCreateRowSorter(true);
		DefaultTableCellRenderer rend = (DefaultTableCellRenderer)table.getTableHeader().getDefaultRenderer();
		rend.setHorizontalAlignment(JLabel.CENTER);
		table.addMouseListener(new TableRowDoubleClickListener(this));
		JScrollPane scroller = new JScrollPane(table);
		add(scroller);
	}
	
	public void loadTable(String kind, Vector items, String unit)
	{
		SettingsUtil[] resolvers = AppConfig.getResolvers();
		this.kind = kind;
		this.items = items;
		this.unit = unit;
		if(kind.equalsIgnoreCase(strings[88]))
		{
			String[] columnNames = { strings[95], strings[160], strings[38] + unit + "", strings[148], strings[1], strings[59] };
			ArrayTableModel model = new ArrayTableModel(this);
			model.setColumnNames(columnNames);
			table.setModel(model);
			table.setDefaultRenderer(Object.class, new HighlightCellRenderer2());
			table.setPreferredScrollableViewportSize(table.getPreferredSize());
			refreshTransactions();
			if (resolvers != null) return;
		}
		if(kind.equalsIgnoreCase(strings[97]))
		{
			String[] columnNames = { strings[60], strings[116], strings[51] + unit + "", strings[22] + unit + "", strings[68], strings[58], strings[87] + AppConfig.listener.getUnit(strings[110]) + "", strings[85] + AppConfig.listener.getUnit(strings[137]) + "", strings[44] + AppConfig.listener.getUnit(strings[29]) + "", strings[40] + AppConfig.listener.getUnit(strings[143]) + "" };
			ArrayTableModel model = new ArrayTableModel(this);
			model.setColumnNames(columnNames);
			table.setModel(model);
			table.setDefaultRenderer(Object.class, new ShadedCellRenderer());
			table.setPreferredScrollableViewportSize(table.getPreferredSize());
			refreshHoldings();
			if (resolvers != null) return;
		}
		if(kind.equalsIgnoreCase(strings[20]))
		{
			String[] columnNames = { strings[103] + unit + "", strings[47], strings[14], strings[84] + unit + "", strings[108] + unit + "" };
			ArrayTableModel model = new ArrayTableModel(this);
			model.setColumnNames(columnNames);
			table.setModel(model);
			table.setDefaultRenderer(Object.class, new ContrastCellRenderer());
			table.setPreferredScrollableViewportSize(table.getPreferredSize());
			refreshRates();
			if (resolvers != null) return;
		}
		if(kind.equalsIgnoreCase(strings[3]))
		{
			String[] columnNames = { strings[107], strings[142], strings[126], strings[56], strings[48], strings[31], strings[13], strings[90], strings[112] };
			ArrayTableModel model = new ArrayTableModel(this);
			model.setColumnNames(columnNames);
			table.setModel(model);
			table.setDefaultRenderer(Object.class, new ValidationCellRenderer());
			table.setPreferredScrollableViewportSize(table.getPreferredSize());
			refreshPayments();
			if (resolvers != null) return;
		}
		if(kind.equalsIgnoreCase(strings[98]))
		{
			String[] columnNames = { strings[28], strings[9], strings[140], strings[55], strings[35], strings[151], strings[118], strings[136], strings[135], strings[154], strings[57] };
			ArrayTableModel model = new ArrayTableModel(this);
			model.setColumnNames(columnNames);
			table.setModel(model);
			table.setDefaultRenderer(Object.class, new SwatchCellRenderer());
			table.setPreferredScrollableViewportSize(table.getPreferredSize());
			refreshSchedules();
			if (resolvers != null) return;
		}
		if(kind.equalsIgnoreCase(strings[18]))
		{
			String[] columnNames = { strings[138], strings[45], strings[23], strings[2], strings[106], strings[39] };
			ArrayTableModel model = new ArrayTableModel(this);
			model.setColumnNames(columnNames);
			table.setModel(model);
			table.setDefaultRenderer(Object.class, new PaletteCellRenderer());
			table.setPreferredScrollableViewportSize(table.getPreferredSize());
			refreshLoans();
			if (resolvers != null) return;
		}
		if(kind.equalsIgnoreCase(strings[6]))
		{
			String[] columnNames = { strings[53], strings[0], strings[52] };
			ArrayTableModel model = new ArrayTableModel(this);
			model.setColumnNames(columnNames);
			table.setModel(model);
			table.setDefaultRenderer(Object.class, new PaletteCellRenderer());
			table.setPreferredScrollableViewportSize(table.getPreferredSize());
			refreshAccounts();
			if (resolvers != null) return;
		}
		if(kind.equalsIgnoreCase(strings[134]))
		{
			String[] columnNames = { strings[104], strings[79], strings[99], strings[17] };
			ArrayTableModel model = new ArrayTableModel(this);
			model.setColumnNames(columnNames);
			table.setModel(model);
			table.setDefaultRenderer(Object.class, new PaletteCellRenderer());
			table.setPreferredScrollableViewportSize(table.getPreferredSize());
			refreshEntries();
		}
	}
		
	public void refreshTransactions()
	{
		int i;
		SettingsUtil[] resolvers = AppConfig.getResolvers();
		if(items == null) return;
		ArrayTableModel model = (ArrayTableModel)table.getModel();
		model.setRowCount(items.size());
		for(i=0; i<items.size(); i++)
		{
			DataSeries record = (DataSeries)items.get(i);
			model.setValueAt(record.label, i, 0);
			model.setValueAt(record.shortLabel, i, 1);
			model.setValueAt(SettingsUtil.formatNumber(record.lowerValue(unit), 4), i, 2);
			model.setValueAt(String.valueOf(record.colorIndex), i, 3);
			model.setValueAt(SettingsUtil.formatNumber(record.getSize(), 0), i, 4);
			String shown = strings[112];
			if(!record.visible) shown = strings[129];
			model.setValueAt(shown, i, 5);
		}
		table.setModel(model);
	}
	
	public void refreshHoldings()
	{
		int i;
		SettingsUtil[] resolvers = AppConfig.getResolvers();
		if(items == null) return;
		ArrayTableModel model = (ArrayTableModel)table.getModel();
		model.setRowCount(items.size());
		for(i=0; i<items.size(); i++)
		{
			CellFormat record = (CellFormat)items.get(i);
			model.setValueAt(record.label, i, 0);
			model.setValueAt(SettingsUtil.formatNumber(record.horizontalScale, 2), i, 1);
			model.setValueAt(SettingsUtil.formatNumber(record.getBaseAmount(unit), 4), i, 2);
			model.setValueAt(SettingsUtil.formatNumber(record.getBaseAndStep(unit), 4), i, 3);
			model.setValueAt(SettingsUtil.formatNumber(record.scale, 3), i, 4);
			model.setValueAt(SettingsUtil.formatNumber(record.offset, 1), i, 5);
			model.setValueAt(SettingsUtil.formatNumber(record.count, 0), i,6);
			model.setValueAt(SettingsUtil.formatNumber(record.lowerLimit, 2), i,7);
			model.setValueAt(SettingsUtil.formatNumber(record.upperLimit, 2), i,8);
			model.setValueAt(SettingsUtil.formatNumber(record.divisions, 0), i,9);
		}
		table.setModel(model);
	}
	
	public void refreshRates()
	{
		int i;
		SettingsUtil[] resolvers = AppConfig.getResolvers();
		if(items == null) return;
		ArrayTableModel model = (ArrayTableModel)table.getModel();
		model.setRowCount(items.size());
		for(i=0; i<items.size(); i++)
		{
			Segment record = (Segment)items.get(i);
			double d = record.getStartAs(unit);
			model.setValueAt(SettingsUtil.formatNumber(d, 4), i, 0);
			model.setValueAt(record.originCode, i, 1);
			model.setValueAt(record.destCode, i, 2);
			double rc = record.getLengthAs(unit);
			model.setValueAt(SettingsUtil.formatNumber(rc, 4), i, 3);
			model.setValueAt(SettingsUtil.formatNumber(d+rc, 4), i, 4);
		}
		table.setModel(model);
	}

	public void refreshPayments()
	{
		int i;
		SettingsUtil[] resolvers = AppConfig.getResolvers();
		if(items == null) return;
		ArrayTableModel model = (ArrayTableModel)table.getModel();
		model.setRowCount(items.size());
		for(i=0; i<items.size(); i++)
		{
			SeriesData record = (SeriesData)items.get(i);
			model.setValueAt(record.name, i, 0);
			model.setValueAt(record.type, i, 1);
			model.setValueAt(record.dataFile, i, 2);
			model.setValueAt(record.units, i, 3);
			model.setValueAt(record.format, i, 4);
			model.setValueAt(String.valueOf(record.strokeWidth), i, 5);
			model.setValueAt(record.strokeStyle, i, 6);
			model.setValueAt(String.valueOf(record.colorIndex), i, 7);
			String shown = strings[112];
			if(!record.visible) shown = strings[70];
			model.setValueAt(shown, i, 8);
		}
		table.setModel(model);
	}
	
	public void refreshSchedules()
	{
		int i;
		SettingsUtil[] resolvers = AppConfig.getResolvers();
		if(items == null) return;
		ArrayTableModel model = (ArrayTableModel)table.getModel();
		model.setRowCount(items.size());
		for(i=0; i<items.size(); i++)
		{
			ConfigStore record = (ConfigStore)items.get(i);
			model.setValueAt(record.name, i, 0);
			model.setValueAt(record.group, i, 1);
			model.setValueAt(SettingsUtil.formatNumber(record.constantTerm, 3), i, 2);
			model.setValueAt(SettingsUtil.formatNumber(record.linearTerm, 3), i, 3);
			model.setValueAt(SettingsUtil.formatNumber(record.quadraticTerm, 3), i, 4);
			model.setValueAt(SettingsUtil.formatNumber(record.modulus, 1), i, 5);
			model.setValueAt(SettingsUtil.formatNumber(record.density, 3), i, 6);
			model.setValueAt(SettingsUtil.formatNumber(record.gain, 3), i, 7);
			model.setValueAt(SettingsUtil.formatNumber(record.threshold, 3), i, 8);
			model.setValueAt(String.valueOf(AppConfig.nearestPaletteIndex(record.getColor())), i, 9);
			String shown = strings[43];
			if(record.userDefined) shown = strings[130];
			model.setValueAt(shown, i, 10);
		}
		table.setModel(model);
	}
	
	private void refreshLoans()
	{
		int i;
		SettingsUtil[] resolvers = AppConfig.getResolvers();
		if(items == null) return;
		ArrayTableModel model = (ArrayTableModel)table.getModel();
		model.setRowCount(items.size());
		for(i=0; i<items.size(); i++)
		{
			ModelDescriptor record = (ModelDescriptor)items.get(i);
			model.setValueAt(record.name, i, 0);
			model.setValueAt(record.label, i, 1);
			model.setValueAt(record.alias, i, 2);
			model.setValueAt(record.source, i, 3);
			model.setValueAt(record.description, i, 4);
			String shown = strings[49];
			if(record.hidden) shown = strings[101];
			model.setValueAt(shown, i, 5);
		}
		table.setModel(model);
	}
	
	private void refreshAccounts()
	{
		int i;
		SettingsUtil[] resolvers = AppConfig.getResolvers();
		if(items == null) return;
		ArrayTableModel model = (ArrayTableModel)table.getModel();
		model.setRowCount(items.size());
		for(i=0; i<items.size(); i++)
		{
			AccountRecord2 record = (AccountRecord2)items.get(i);
			model.setValueAt(record.name, i, 0);
			model.setValueAt(record.type, i, 1);
			model.setValueAt(record.formatValue(), i, 2);
		}
		table.setModel(model);
	}

	private void refreshEntries()
	{
		int i;
		SettingsUtil[] resolvers = AppConfig.getResolvers();
		if(items == null) return;
		ArrayTableModel model = (ArrayTableModel)table.getModel();
		model.setRowCount(items.size());
		for(i=0; i<items.size(); i++)
		{
			ScriptFormula record = (ScriptFormula)items.get(i);
			model.setValueAt(AppConfig.recorder.getLabel(record.category) + strings[16] + record.category + "", i, 0);
			model.setValueAt(record.name, i, 1);
			model.setValueAt(record.expression, i, 2);
			model.setValueAt(record.description, i, 3);
		}
		table.setModel(model);
	}
	
	public DataSeries getSelectedTransaction()
	{
		int row = table.getSelectedRow();
		if(row<0) return null;
		int mrow = table.convertRowIndexToModel(row);
		DataSeries record = (DataSeries)items.get(mrow);
		return record;
	}

	public Vector getSelectedIndices()
	{
		int i;
		SettingsUtil[] resolvers = AppConfig.getResolvers();
		int[] rows = table.getSelectedRows();
		if(rows.length<1) return null;
		Vector mrows = new Vector();
		for(i=0; i<rows.length; i++)
		{
			mrows.add(rows[i]);
		}
		return mrows;
	}

	public CellFormat getSelectedHolding()
	{
		int row = table.getSelectedRow();
		if(row<0) return null;
		int mrow = table.convertRowIndexToModel(row);
		CellFormat record = (CellFormat)items.get(mrow);
		return record;
	}
	
	public Segment getSelectedRate()
	{
		int row = table.getSelectedRow();
		if(row<0) return null;
		int mrow = table.convertRowIndexToModel(row);
		Segment record = (Segment)items.get(mrow);
		return record;
	}
	
	public SeriesData getSelectedPayment()
	{
		int row = table.getSelectedRow();
		if(row<0) return null;
		int mrow = table.convertRowIndexToModel(row);
		SeriesData record = (SeriesData)items.get(mrow);
		return record;
	}
	
	public ConfigStore getSelectedSchedule()
	{
		int row = table.getSelectedRow();
		if(row<0) return null;
		int mrow = table.convertRowIndexToModel(row);
		ConfigStore record = (ConfigStore)items.get(mrow);
		return record;
	}
	
	public ModelDescriptor getSelectedLoan()
	{
		int row = table.getSelectedRow();
		if(row<0) return null;
		int mrow = table.convertRowIndexToModel(row);
		ModelDescriptor record = (ModelDescriptor)items.get(mrow);
		return record;
	}
	
	public AccountRecord2 getSelectedAccount()
	{
		int row = table.getSelectedRow();
		if(row<0) return null;
		int mrow = table.convertRowIndexToModel(row);
		AccountRecord2 record = (AccountRecord2)items.get(mrow);
		return record;
	}
	
	public ScriptFormula getSelectedEntry()
	{
		int row = table.getSelectedRow();
		if(row<0) return null;
		int mrow = table.convertRowIndexToModel(row);
		ScriptFormula record = (ScriptFormula)items.get(mrow);
		return record;
	}
	
	private void replaceItem(Object record, int mrow)
	{
		SettingsUtil[] resolvers = AppConfig.getResolvers();
		update:
		{
			if(kind.equalsIgnoreCase(strings[88]))
			{
				items.setElementAt((DataSeries)record, mrow);
				refreshTransactions();
				if (resolvers != null) break update;
			}
			if(kind.equalsIgnoreCase(strings[97]))
			{
				items.setElementAt((CellFormat)record, mrow);
				refreshHoldings();
				if (resolvers != null) break update;
			}
			if(kind.equalsIgnoreCase(strings[20]))
			{
				items.setElementAt((Segment)record, mrow);
				refreshRates();
				if (resolvers != null) break update;
			}
			if(kind.equalsIgnoreCase(strings[3]))
			{
				items.setElementAt((SeriesData)record, mrow);
				refreshPayments();
				if (resolvers != null) break update;
			}
			if(kind.equalsIgnoreCase(strings[98]))
			{
				items.setElementAt((ConfigStore)record, mrow);
				refreshSchedules();
				if (resolvers != null) break update;
			}
			if(kind.equalsIgnoreCase(strings[18]))
			{
				items.setElementAt((ModelDescriptor)record, mrow);
				refreshLoans();
				if (resolvers != null) break update;
			}
			if(kind.equalsIgnoreCase(strings[123]))
			{
				items.setElementAt((AccountRecord2)record, mrow);
				refreshAccounts();
				if (resolvers != null) break update;
			}
			if(kind.equalsIgnoreCase(strings[134]))
			{
				items.setElementAt((ScriptFormula)record, mrow);
				refreshEntries();
			}
		}
		validate();
		repaint();
	}
	
	private void addItem(Object record)
	{
		SettingsUtil[] resolvers = AppConfig.getResolvers();
		update:
		{
			if(kind.equalsIgnoreCase(strings[88]))
			{
				items.add((DataSeries)record);
				refreshTransactions();
				if (resolvers != null) break update;
			}
			if(kind.equalsIgnoreCase(strings[97]))
			{
				items.add((CellFormat)record);
				refreshHoldings();
				if (resolvers != null) break update;
			}
			if(kind.equalsIgnoreCase(strings[20]))
			{
				items.add((Segment)record);
				refreshRates();
				if (resolvers != null) break update;
			}
			if(kind.equalsIgnoreCase(strings[3]))
			{
				items.add((SeriesData)record);
				refreshPayments();
				if (resolvers != null) break update;
			}
			if(kind.equalsIgnoreCase(strings[98]))
			{
				items.add((ConfigStore)record);
				refreshSchedules();
				if (resolvers != null) break update;
			}
			if(kind.equalsIgnoreCase(strings[18]))
			{
				items.add((ModelDescriptor)record);
				refreshLoans();
				if (resolvers != null) break update;
			}
			if(kind.equalsIgnoreCase(strings[123]))
			{
				items.add((AccountRecord2)record);
				refreshAccounts();
				if (resolvers != null) break update;
			}
			if(kind.equalsIgnoreCase(strings[134]))
			{
				items.add((ScriptFormula)record);
				refreshEntries();
			}
		}
		validate();
		repaint();
	}
	
	public boolean isLocked(int mrow)
	{
		SettingsUtil[] resolvers = AppConfig.getResolvers();
		boolean result = true;
		if(kind.equalsIgnoreCase(strings[98]))
		{
			result = ((ConfigStore)items.get(mrow)).userDefined;
			if (resolvers != null) return result;
		}
		if(kind.equalsIgnoreCase(strings[18]))
		{
			result = ((ModelDescriptor)items.get(mrow)).hidden;
			return result;
		}
		return result;
	}
	
	public void removeAt(int mrow)
	{
		if(!isLocked(mrow)) return;
		items.remove(mrow);
		refreshCurrent();
	}
	
	public void refreshCurrent()
	{
		SettingsUtil[] resolvers = AppConfig.getResolvers();
		update:
		{
			if(kind.equalsIgnoreCase(strings[88]))
			{
				refreshTransactions();
				if (resolvers != null) break update;
			}
			if(kind.equalsIgnoreCase(strings[97]))
			{
				refreshHoldings();
				if (resolvers != null) break update;
			}
			if(kind.equalsIgnoreCase(strings[20]))
			{
				refreshRates();
				if (resolvers != null) break update;
			}
			if(kind.equalsIgnoreCase(strings[3]))
			{
				refreshPayments();
				if (resolvers != null) break update;
			}
			if(kind.equalsIgnoreCase(strings[98]))
			{
				refreshSchedules();
				if (resolvers != null) break update;
			}
			if(kind.equalsIgnoreCase(strings[18]))
			{
				refreshLoans();
				if (resolvers != null) break update;
			}
			if(kind.equalsIgnoreCase(strings[123]))
			{
				refreshAccounts();
				if (resolvers != null) break update;
			}
			if(kind.equalsIgnoreCase(strings[134]))
			{
				refreshEntries();
			}
		}
		validate();
		repaint();
	}
	
	public void editAt(int mrow)
	{
		SettingsUtil[] resolvers = AppConfig.getResolvers();
		if(kind.equalsIgnoreCase(strings[88]))
		{
			DataSeries record = getSelectedTransaction();
			Hashtable h1 = (Hashtable)SettingsUtil.copyTable(record.save());
			h1.put(strings[27], record.label + strings[153]);
			h1.put(strings[77], record.shortLabel + strings[63]);
			double rc = SettingsUtil.getDouble(h1, strings[149], 1000.0);
			if(AppConfig.listener.unitSystem.equals("")) rc = MathUtil.toBase(rc);
			h1.put(strings[41], rc);
			h1.put(strings[4], record.getColor());
			h1.put(strings[133], record.getSize());
			SettingsDialog dlg = new SettingsDialog(frame, record.label + strings[46], unit, false);
			dlg.populateRows(h1);
			dlg.setVisible(true);
			if(!dlg.accepted) return;
			h1 = dlg.collectValues();
			int c = AppConfig.nearestPaletteIndex(SettingsUtil.getColor(h1, strings[4], Color.BLACK));
			h1.put(strings[19], c);
			rc = SettingsUtil.getDouble(h1, strings[41], 1000.0);
			if(AppConfig.listener.unitSystem.equals("")) rc = MathUtil.fromBase(rc);
			h1.put(strings[149], rc);
			h1.remove(strings[41]);
			DataSeries record2 = new DataSeries();
			record2.load(h1);
			addItem(record2);
			if (resolvers != null) return;
		}
		if(kind.equalsIgnoreCase(strings[97]))
		{
			double purchase;
			double tax;
			CellFormat record = getSelectedHolding();
			Hashtable h2 = (Hashtable)SettingsUtil.copyTable(record.toHashtable());
			purchase = SettingsUtil.getDouble(h2, strings[25], 0.0);
			tax = SettingsUtil.getDouble(h2, strings[92], 0.0);
			h2.put(strings[25], record.getBaseAmount(unit));
			h2.put(strings[92], record.getStepAmount(unit));
			double maxValue = AppConfig.listener.maxRange(AppConfig.deviceList.spacing, AppConfig.deviceList.span);
			SettingsDialog4 dlg = new SettingsDialog4(frame, strings[42], AppConfig.listener.units, maxValue, false);
			dlg.fillRows(h2);
			dlg.setVisible(true);
			if(!dlg.accepted) return;
			dlg.saveValues(h2);
			purchase = SettingsUtil.getDouble(h2, strings[25], 0.0);
			tax = SettingsUtil.getDouble(h2, strings[92], 0.0);
			h2.put(strings[149], AppConfig.listener.toDisplay(purchase, strings[119]));
			h2.put(strings[26], AppConfig.listener.toDisplay(tax, strings[119]));
			h2.put(strings[8], 0.0);
			h2.put(strings[7], SettingsUtil.getDouble(h2, strings[26], 0.0));
			h2.remove(strings[25]);
			h2.remove(strings[150]);
			h2.remove(strings[92]);
			CellFormat record2 = new CellFormat();
			record2.load(h2, strings[119]);
			String error = findConflict(record2, items.size());
			if(error!=null)
			{
				MessageDialog mess = new MessageDialog(frame, strings[61],320,120);
				error = strings[139] + error;
				mess.showMessage(error);
				record2 = null;
				return;
			}
			addItem(record2);
			if (resolvers != null) return;
		}
		if(kind.equalsIgnoreCase(strings[20]))
		{
			Segment record = getSelectedRate();
			Hashtable h3 = (Hashtable)SettingsUtil.copyTable(record.toTable());
			double rc = SettingsUtil.getDouble(h3, strings[149], 1000.0);
			if(AppConfig.listener.unitSystem.equals("")) rc = MathUtil.toBase(rc);
			h3.put(strings[25], rc);
			double inc = SettingsUtil.getDouble(h3, strings[83], 10.0);
			if(AppConfig.listener.unitSystem.equals("")) inc = MathUtil.toBase(inc);
			h3.put(strings[150], rc+inc);
			String msg = strings[75] + SettingsUtil.formatNumber(rc, 4) + unit;
			double maxValue = AppConfig.listener.maxRange(AppConfig.deviceList.spacing, AppConfig.deviceList.span);
			LimitDialog2 dlg = new LimitDialog2(frame, msg, unit, maxValue);
			dlg.loadValues(h3);
			dlg.setVisible(true);
			if(!dlg.accepted) return;
			dlg.collectValues(h3);
			rc = SettingsUtil.getDouble(h3, strings[25], rc);
			inc = SettingsUtil.getDouble(h3, strings[150], rc+inc)-rc;
			if(AppConfig.listener.unitSystem.equals(""))
			{
				rc = MathUtil.fromBase(rc);
				inc = MathUtil.fromBase(inc);
			}
			h3.put(strings[149], rc);
			h3.put(strings[83], inc);
			h3.remove(strings[92]);
			h3.remove(strings[150]);
			h3.remove(strings[25]);
			Segment record2 = new Segment();
			record2.loadFrom(h3, strings[119]);
			addItem(record2);
			if (resolvers != null) return;
		}
		if(kind.equalsIgnoreCase(strings[3]))
		{
			SeriesData record = getSelectedPayment();
			SettingsDialog10 dlg = new SettingsDialog10(frame, readOnly);
			Hashtable h4 = record.toHashtable();
			h4.put(strings[4], record.getColor());
			dlg.loadSettings(h4);
			dlg.setVisible(true);
			if(!dlg.accepted) return;
			h4 = dlg.getSettings();
			int c = AppConfig.nearestPaletteIndex(SettingsUtil.getColor(h4, strings[4], Color.BLACK));
			h4.put(strings[19], c);
			record = new SeriesData();
			record.load(h4);
			addItem(record);
			if (resolvers != null) return;
		}
		if(kind.equalsIgnoreCase(strings[98]))
		{
			ConfigStore record = getSelectedSchedule();
			PropertiesDialog dlg = new PropertiesDialog(frame, false);
			Hashtable h5 = (Hashtable)SettingsUtil.copyTable(record.toHashtable());
			h5.put(strings[111], record.getColor());
			h5.put(strings[156], record.name + strings[63]);
			h5.put(strings[80], record.group + strings[63]);
			dlg.loadRows(h5);
			dlg.setVisible(true);
			if(!dlg.accepted) return;
			h5 = dlg.collectValues();
			int c = AppConfig.nearestPaletteIndex(SettingsUtil.getColor(h5, strings[111], Color.BLACK));
			h5.put(strings[19], c);
			h5.put(strings[12], true);
			record = new ConfigStore();
			record.load(h5);
			addItem(record);
			if (resolvers != null) return;
		}
		if(kind.equalsIgnoreCase(strings[18]))
		{
			ModelDescriptor record = getSelectedLoan();
			Hashtable h6 = (Hashtable)SettingsUtil.copyTable(record.save());
			h6.put(strings[94], record.name + strings[147]);
			SettingsDialog27 dlg = new SettingsDialog27(frame, strings[76], true);
			dlg.fillRows(h6);
			dlg.setVisible(true);
			if(!dlg.accepted) return;
			dlg.saveValues(h6);
			String name = SettingsUtil.getString(h6, strings[94], record.name);
			h6.put(strings[71], true);
			record = new ModelDescriptor(name);
			record.load(h6);
			addItem(record);
			if (resolvers != null) return;
		}
		if(kind.equalsIgnoreCase(strings[123]))
		{
			AccountRecord2 record = getSelectedAccount();
			if (resolvers != null) return;
		}
		if(kind.equalsIgnoreCase(strings[134]))
		{
			ScriptFormula record = getSelectedEntry();
			Hashtable h7 = (Hashtable)SettingsUtil.copyTable(record.toHashtable());
			h7.put(strings[34], record.name + strings[91]);
			EditorPanel dlg = new EditorPanel(frame, false, true);
			dlg.loadSettings(h7);
			dlg.setVisible(true);
			if(dlg.accepted)
			{
				h7 = dlg.collectValues();
				record = new ScriptFormula();
				record.load(h7);
				addItem(record);
			}
		}
	}
	
	public void addNew()
	{
		SettingsUtil[] resolvers = AppConfig.getResolvers();
		if(kind.equalsIgnoreCase(strings[125]))
		{
			SettingsDialog dlg = new SettingsDialog(frame, strings[131], unit, false);
			Hashtable h1 = new Hashtable();
			dlg.populateRows(h1);
			dlg.setVisible(true);
			if(!dlg.accepted) return;
			h1 = dlg.collectValues();
			int c = AppConfig.nearestPaletteIndex(SettingsUtil.getColor(h1, strings[54], Color.BLACK));
			h1.put(strings[146], c);
			double rc = SettingsUtil.getDouble(h1, strings[115], 1000.0);
			if(AppConfig.listener.unitSystem.equals("")) rc = MathUtil.fromBase(rc);
			h1.put(strings[157], rc);
			h1.remove(strings[41]);
			DataSeries record2 = new DataSeries();
			record2.load(h1);
			String error = findConflict(record2, items.size());
			if(error!=null)
			{
				MessageDialog mess = new MessageDialog(frame, strings[81],320,120);
				error = strings[36] + error;
				mess.showMessage(error);
				record2 = null;
				return;
			}
			addItem(record2);
			if (resolvers != null) return;
		}
		if(kind.equalsIgnoreCase(strings[113]))
		{
			CellFormat record = getSelectedHolding();
			Hashtable h2 = new Hashtable();
			double maxValue = AppConfig.listener.maxRange(AppConfig.deviceList.spacing, AppConfig.deviceList.span);
			SettingsDialog4 dlg = new SettingsDialog4(frame, strings[5], AppConfig.listener.units, maxValue, false);
			dlg.fillRows(h2);
			dlg.setVisible(true);
			if(!dlg.accepted) return;
			dlg.saveValues(h2);
			double purchase = SettingsUtil.getDouble(h2, strings[86], 0.0);
			double tax = SettingsUtil.getDouble(h2, strings[37], 0.0);
			h2.put(strings[149], AppConfig.listener.toDisplay(purchase, strings[119]));
			h2.put(strings[124], AppConfig.listener.toDisplay(tax, strings[119]));
			h2.put(strings[78], 0.0);
			h2.put(strings[66], SettingsUtil.getDouble(h2, strings[26], 0.0));
			h2.remove(strings[25]);
			h2.remove(strings[120]);
			h2.remove(strings[92]);
			CellFormat record2 = new CellFormat();
			record2.load(h2, strings[119]);
			String error = findConflict(record2, items.size());
			if(error!=null)
			{
				MessageDialog mess = new MessageDialog(frame, strings[61],320,120);
				error = strings[114] + error;
				mess.showMessage(error);
				record2 = null;
				return;
			}
			addItem(record2);
			if (resolvers != null) return;
		}
		if(kind.equalsIgnoreCase(strings[132]))
		{
			Segment record = getSelectedRate();
			double maxValue = AppConfig.listener.maxRange(AppConfig.deviceList.spacing, AppConfig.deviceList.span);
			LimitDialog2 dlg = new LimitDialog2(frame, strings[96], unit, maxValue);
			Hashtable h3 = new Hashtable();
			dlg.loadValues(h3);
			dlg.setVisible(true);
			if(!dlg.accepted) return;
			dlg.collectValues(h3);
			double rc = SettingsUtil.getDouble(h3, strings[25], 1000.0);
			double inc = SettingsUtil.getDouble(h3, strings[150], rc+maxValue)-rc;
			if(AppConfig.listener.unitSystem.equals(""))
			{
				rc = MathUtil.fromBase(rc);
				inc = MathUtil.fromBase(inc);
			}
			h3.put(strings[149], rc);
			h3.put(strings[141], inc);
			h3.remove(strings[92]);
			h3.remove(strings[150]);
			h3.remove(strings[25]);
			Segment record2 = new Segment();
			record2.loadFrom(h3, strings[119]);
			addItem(record2);
			if (resolvers != null) return;
		}
		if(kind.equalsIgnoreCase(strings[121]))
		{
			SeriesData record = null;
			SettingsDialog10 dlg = new SettingsDialog10(frame, readOnly);
			dlg.loadSettings(new Hashtable());
			dlg.setVisible(true);
			if(!dlg.accepted) return;
			Hashtable h4 = dlg.getSettings();
			int c = AppConfig.nearestPaletteIndex(SettingsUtil.getColor(h4, strings[4], Color.BLACK));
			h4.put(strings[19], c);
			record = new SeriesData();
			record.load(h4);
			addItem(record);
			if (resolvers != null) return;
		}
		if(kind.equalsIgnoreCase(strings[65]))
		{
			ConfigStore record = null;
			PropertiesDialog dlg = new PropertiesDialog(frame, false);
			Hashtable h5 = new Hashtable();
			dlg.loadRows(h5);
			dlg.setVisible(true);
			if(!dlg.accepted) return;
			h5 = dlg.collectValues();
			int c = AppConfig.nearestPaletteIndex(SettingsUtil.getColor(h5, strings[159], Color.BLACK));
			h5.put(strings[19], c);
			h5.put(strings[158], true);
			record = new ConfigStore();
			record.load(h5);
			addItem(record);
			if (resolvers != null) return;
		}
		if(kind.equalsIgnoreCase(strings[127]))
		{
			String name;
			ModelDescriptor record = null;
			String msg = strings[74];
			Hashtable h6 = new Hashtable();
			SettingsDialog27 dlg = new SettingsDialog27(frame, msg, true);
			dlg.fillRows(h6);
			dlg.setVisible(true);
			if(!dlg.accepted) return;
			dlg.saveValues(h6);
			name = SettingsUtil.getString(h6, strings[50], null);
			record = new ModelDescriptor(name);
			record.load(h6);
			addItem(record);
			if (resolvers != null) return;
		}
		if(kind.equalsIgnoreCase(strings[67]))
		{
			String msg = strings[105];
			if (resolvers != null) return;
		}
		if(kind.equalsIgnoreCase(strings[24]))
		{
			ScriptFormula record = null;
			EditorPanel dlg = new EditorPanel(frame, true, true);
			dlg.loadSettings((Hashtable)null);
			dlg.setVisible(true);
			if(dlg.accepted)
			{
				Hashtable h7 = dlg.collectValues();
				record = new ScriptFormula();
				record.load(h7);
				AppConfig.listener.registerFormula(record);
				addItem(record);
			}
		}
	}
	
	private void editSelected(Vector rows)
	{
		SettingsUtil[] resolvers = AppConfig.getResolvers();
		if(kind.equalsIgnoreCase(strings[88]))
		{
			SettingsDialog dlg = new SettingsDialog(frame, strings[144], unit, true);
			Hashtable h1 = new Hashtable();
			dlg.populateRows(h1);
			dlg.setVisible(true);
			if(dlg.accepted)
			{
				h1 = dlg.collectValues();
				for(int i=0; i<rows.size(); i++)
				{
					int row = (Integer)rows.get(i);
					int m = table.convertRowIndexToModel(row);
					DataSeries record = (DataSeries)items.get(m);
					Hashtable h2 = record.save();
					h2.put(strings[4], SettingsUtil.getColor(h1, strings[4], record.getColor()));
					h2.put(strings[109], SettingsUtil.getDouble(h1, strings[133], record.getSize()));
					h2.put(strings[4], SettingsUtil.getBoolean(h1, strings[93], record.getVisible()));
					record.load(h2);
					replaceItem(record, m);
				}
				if (resolvers != null)
					return;
			}
			else return;
		}
		if(kind.equalsIgnoreCase(strings[97]))
		{
			double maxValue = AppConfig.listener.maxRange(AppConfig.deviceList.spacing, AppConfig.deviceList.span);
			SettingsDialog4 dlg = new SettingsDialog4(frame, strings[122], AppConfig.listener.units, maxValue, true);
			Hashtable h2 = new Hashtable();
			dlg.fillRows(h2);
			dlg.setVisible(true);
			if(dlg.accepted)
			{
				dlg.saveValues(h2);
				for(int i=0; i<rows.size(); i++)
				{
					int row = (Integer)rows.get(i);
					int m = table.convertRowIndexToModel(row);
					CellFormat record = (CellFormat)items.get(m);
					Hashtable h1 = record.toHashtable();
					h1.put(strings[145], SettingsUtil.getDouble(h2, strings[21], record.horizontalScale));
					h1.put(strings[10], SettingsUtil.getDouble(h2, strings[69], record.scale));
					h1.put(strings[117], SettingsUtil.getDouble(h2, strings[62], record.offset));
					h1.put(strings[72], SettingsUtil.getDouble(h2, strings[72], record.count));
					h1.put(strings[128], SettingsUtil.getDouble(h2, strings[128], record.lowerLimit));
					h1.put(strings[64], SettingsUtil.getDouble(h2, strings[64], record.upperLimit));
					h1.put(strings[102], SettingsUtil.getDouble(h2, strings[102], record.divisions));
					record.load(h1, strings[119]);
					replaceItem(record, m);
				}
				if (resolvers != null)
					return;
			}
		}
	}

	public void removeOrEdit(int mrow)
	{
		SettingsUtil[] resolvers = AppConfig.getResolvers();
		if(kind.equalsIgnoreCase(strings[88]))
		{
			Vector rows;
			DataSeries record = null;
			rows = getSelectedIndices();
			if(rows!=null && rows.size()>1)
			{
				editSelected(rows);
				return;
			}
			record = getSelectedTransaction();
			SettingsDialog dlg = new SettingsDialog(frame, record.label + strings[152], unit, false);
			Hashtable h1 = record.save();
			double rc = SettingsUtil.getDouble(h1, strings[149], 1000.0);
			if(AppConfig.listener.unitSystem.equals("")) rc = MathUtil.toBase(rc);
			h1.put(strings[41], rc);
			h1.put(strings[4], record.getColor());
			dlg.populateRows(h1);
			dlg.setVisible(true);
			if(dlg.modified)
			{
				removeAt(mrow);
				if (resolvers != null) return;
			}
			if(!dlg.accepted) return;
			h1 = dlg.collectValues();
			int c = AppConfig.nearestPaletteIndex(SettingsUtil.getColor(h1, strings[4], Color.BLACK));
			h1.put(strings[19], c);
			rc = SettingsUtil.getDouble(h1, strings[41], 1000.0);
			if(AppConfig.listener.unitSystem.equals("")) rc = MathUtil.fromBase(rc);
			h1.put(strings[149], rc);
			h1.remove(strings[41]);
			record.load(h1);
			replaceItem(record, mrow);
			if (resolvers != null) return;
		}
		if(kind.equalsIgnoreCase(strings[97]))
		{
			double purchase;
			double tax;
			Vector rows;
			CellFormat record = null;
			rows = getSelectedIndices();
			if(rows!=null && rows.size()>1)
			{
				editSelected(rows);
				return;
			}
			record = getSelectedHolding();
			Hashtable h2 = (Hashtable)SettingsUtil.copyTable(record.toHashtable());
			purchase = SettingsUtil.getDouble(h2, strings[25], 0.0);
			tax = SettingsUtil.getDouble(h2, strings[92], 0.0);
			h2.put(strings[25], record.getBaseAmount(unit));
			h2.put(strings[92], record.getStepAmount(unit));
			double maxValue = AppConfig.listener.maxRange(AppConfig.deviceList.spacing, AppConfig.deviceList.span);
			SettingsDialog4 dlg = new SettingsDialog4(frame, strings[11], AppConfig.listener.units, maxValue, false);
			dlg.fillRows(h2);
			dlg.setVisible(true);
			if(!dlg.accepted) return;
			dlg.saveValues(h2);
			purchase = SettingsUtil.getDouble(h2, strings[25], 0.0);
			tax = SettingsUtil.getDouble(h2, strings[92], 0.0);
			h2.put(strings[149], AppConfig.listener.toDisplay(purchase, strings[119]));
			h2.put(strings[26], AppConfig.listener.toDisplay(tax, strings[119]));
			h2.put(strings[8], 0.0);
			h2.put(strings[7], SettingsUtil.getDouble(h2, strings[26], 0.0));
			h2.remove(strings[25]);
			h2.remove(strings[150]);
			h2.remove(strings[92]);
			CellFormat record2 = new CellFormat();
			record2.load(h2, strings[119]);
			String error = findConflict(record2, mrow);
			if(error!=null)
			{
				MessageDialog mess = new MessageDialog(frame, strings[61],320,120);
				error = strings[89] + error;
				mess.showMessage(error);
				record2 = null;
				return;
			}
			replaceItem(record2, mrow);
			if (resolvers != null) return;
		}
		if(kind.equalsIgnoreCase(strings[20]))
		{
			Segment record = getSelectedRate();
			Hashtable h3 = (Hashtable)SettingsUtil.copyTable(record.toTable());
			double rc = SettingsUtil.getDouble(h3, strings[149], 1000.0);
			if(AppConfig.listener.unitSystem.equals("")) rc = MathUtil.toBase(rc);
			h3.put(strings[25], rc);
			double inc = SettingsUtil.getDouble(h3, strings[83], 10.0);
			if(AppConfig.listener.unitSystem.equals("")) inc = MathUtil.toBase(inc);
			h3.put(strings[150], rc+inc);
			String msg = strings[155] + SettingsUtil.formatNumber(rc, 4) + unit;
			double maxValue = AppConfig.listener.maxRange(AppConfig.deviceList.spacing, AppConfig.deviceList.span);
			LimitDialog2 dlg = new LimitDialog2(frame, msg, unit, maxValue);
			dlg.loadValues(h3);
			dlg.setVisible(true);
			if(!dlg.accepted) return;
			dlg.collectValues(h3);
			rc = SettingsUtil.getDouble(h3, strings[25], rc);
			inc = SettingsUtil.getDouble(h3, strings[150], rc+inc)-rc;
			if(AppConfig.listener.unitSystem.equals(""))
			{
				rc = MathUtil.fromBase(rc);
				inc = MathUtil.fromBase(inc);
			}
			h3.put(strings[149], rc);
			h3.put(strings[83], inc);
			h3.remove(strings[92]);
			h3.remove(strings[150]);
			h3.remove(strings[25]);
			Segment record2 = new Segment();
			record2.loadFrom(h3, strings[119]);
			replaceItem(record2, mrow);
			if (resolvers != null) return;
		}
		if(kind.equalsIgnoreCase(strings[3]))
		{
			SeriesData record = getSelectedPayment();
			SettingsDialog10 dlg = new SettingsDialog10(frame, readOnly);
			Hashtable h4 = record.toHashtable();
			h4.put(strings[4], record.getColor());
			dlg.loadSettings(h4);
			dlg.setVisible(true);
			if(dlg.deleteRequested)
			{
				removeAt(mrow);
				if (resolvers != null) return;
			}
			if(!dlg.accepted) return;
			h4 = dlg.getSettings();
			int c = AppConfig.nearestPaletteIndex(SettingsUtil.getColor(h4, strings[4], Color.BLACK));
			h4.put(strings[19], c);
			record.load(h4);
			replaceItem(record, mrow);
			if (resolvers != null) return;
		}
		if(kind.equalsIgnoreCase(strings[98]))
		{
			ConfigStore record = getSelectedSchedule();
			PropertiesDialog dlg = new PropertiesDialog(frame, !record.userDefined);
			Hashtable h5 = record.toHashtable();
			h5.put(strings[111], record.getColor());
			dlg.loadRows(h5);
			dlg.setVisible(true);
			if(dlg.cancelled)
			{
				removeAt(mrow);
				if (resolvers != null) return;
			}
			if(!dlg.accepted) return;
			h5 = dlg.collectValues();
			int c = AppConfig.nearestPaletteIndex(SettingsUtil.getColor(h5, strings[111], Color.BLACK));
			h5.put(strings[19], c);
			record.load(h5);
			replaceItem(record, mrow);
			if (resolvers != null) return;
		}
		if(kind.equalsIgnoreCase(strings[18]))
		{
			ModelDescriptor record = getSelectedLoan();
			String msg = strings[30] + record.label + strings[46];
			Hashtable h6 = record.save();
			SettingsDialog27 dlg = new SettingsDialog27(frame, msg, record.hidden);
			dlg.fillRows(h6);
			dlg.setVisible(true);
			if(!dlg.accepted) return;
			dlg.saveValues(h6);
			record.name = SettingsUtil.getString(h6, strings[94], record.name);
			record.load(h6);
			replaceItem(record, mrow);
			if (resolvers != null) return;
		}
		if(kind.equalsIgnoreCase(strings[123]))
		{
			AccountRecord2 record = getSelectedAccount();
			if (resolvers != null) return;
		}
		if(kind.equalsIgnoreCase(strings[134]))
		{
			ScriptFormula record = getSelectedEntry();
			Hashtable h7 = record.toHashtable();
			EditorPanel dlg = new EditorPanel(frame, false, false);
			dlg.loadSettings(h7);
			dlg.setVisible(true);
			if(dlg.accepted)
			{
				h7 = dlg.collectValues();
				record.load(h7);
				replaceItem(record, mrow);
			}
		}
	}

	public boolean containsName(String name)
	{
		int i;
		SettingsUtil[] resolvers = AppConfig.getResolvers();
		if(items==null) return false;
		if(kind.equalsIgnoreCase(strings[88]))
		{
			for(i=0; i<items.size(); i++)
			{
				DataSeries record2 = (DataSeries)items.get(i);
				if(record2.label.equalsIgnoreCase(name)) return true;
			}
			if (resolvers != null) return false;
		}
		if(kind.equalsIgnoreCase(strings[98]))
		{
			for(i=0; i<items.size(); i++)
			{
				ConfigStore record2 = (ConfigStore)items.get(i);
				if(record2.name.equalsIgnoreCase(name)) return true;
			}
			if (resolvers != null) return false;
		}
		if(kind.equalsIgnoreCase(strings[18]))
		{
			for(i=0; i<items.size(); i++)
			{
				ModelDescriptor record2 = (ModelDescriptor)items.get(i);
				if(record2.name.equalsIgnoreCase(name)) return true;
			}
			if (resolvers != null) return false;
		}
		if(kind.equalsIgnoreCase(strings[123]))
		{
			for(i=0; i<items.size(); i++)
			{
				AccountRecord2 record2 = (AccountRecord2)items.get(i);
				if(record2.name.equalsIgnoreCase(name)) return true;
			}
			return false;
		}
		return false;
	}

	public String findConflict(Object record, int mrow)
	{
		int i;
		SettingsUtil[] resolvers = AppConfig.getResolvers();
		if(items==null) return null;
		double c = AppConfig.deviceList.toUnit(AppConfig.deviceList.spacing, strings[119]);
		if(kind.equalsIgnoreCase(strings[88]))
		{
			DataSeries record2 = (DataSeries)record;
			c-=0.01;
			for(i=0; i<items.size(); i++)
			{
				DataSeries r2 = (DataSeries)items.get(i);
				if(i!=(mrow)&&!r2.label.equalsIgnoreCase(record2.label))
				{
					if(MathUtil.isClose(record2.lowerBound, r2.lowerBound, c)) return strings[32] + r2.label;
				}
			}
			if (resolvers != null) return null;
		}
		if(kind.equalsIgnoreCase(strings[97]))
		{
			CellFormat s1, s2;
			s1 = (CellFormat)record;
			double b = s1.baseAmount;
			double e = s1.getBaseAndStep(AppConfig.deviceList.baseUnit);
			for(i=0; i<items.size(); i++)
			{
				s2 = (CellFormat)items.get(i);
				if(i!=(mrow))
				{
					double b2 = s2.baseAmount;
					double e2 = s2.getBaseAndStep(AppConfig.deviceList.baseUnit);
					if(e2<e && e2>b) return strings[15] + String.valueOf(i+1);
					if(b2>b && b2<e) return strings[100] + String.valueOf(i+1);
					if(b2<b && e2>e) return strings[33] + String.valueOf(i+1);
					if(b2>b && e2<e) return strings[73] + String.valueOf(i+1);
				}
			}
			return null;
		}
		return null;
	}

	public void editRow(int row)
	{
		table.setRowSelectionInterval(row, row);
		ToolBarPanel.fireEdit(frame.toolbar);
	}
}
