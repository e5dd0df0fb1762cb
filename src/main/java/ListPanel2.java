/*
 * Shows a Hashtable of numeric Vectors as an editable table, one column per Vector key, and
 * rebuilds a Hashtable of Doubles from the cells. loadData sets loading so that tableChanged
 * ignores the events it causes. Later edits keep one blank row at the bottom and mark the host
 * dirty. findError commits an open cell edit, which getData does not.
 */
import java.awt.BorderLayout;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

/** The value table of the ConfigDialog: one column for each value list of the curve, edited row by row. */
public class ListPanel2 extends JPanel implements TableModelListener
{
	ConfigDialog host;
	DefaultTableModel model = new DefaultTableModel();
	JTable table = new JTable(model);
	Vector keys = new Vector();
	/**
	 * Keeps tableChanged from adding rows or marking the host dirty while loadData rewrites the
	 * model.
	 */
	boolean loading = false;

	public ListPanel2(ConfigDialog host)
	{
		this.host = host;
		setLayout(new BorderLayout());
		add(new JScrollPane(table), BorderLayout.CENTER);
		model.addTableModelListener(this);
		JTextField editor = new JTextField();
		editor.addKeyListener(new FieldValidationListener(this));
		table.setDefaultEditor(Object.class, new DefaultCellEditor(editor));
	}

	public void loadData(Hashtable data)
	{
		loading = true;
		keys = new Vector();
		int rows = 0;
		if (data != null)
		{
			for (Enumeration e = data.keys(); e.hasMoreElements();)
			{
				Object key = e.nextElement();
				if (data.get(key) instanceof Vector)
				{
					keys.add(key);
					rows = Math.max(rows, ((Vector) data.get(key)).size());
				}
			}
		}
		model.setColumnIdentifiers(keys);
		// The extra row is the blank entry row. keys is empty when data is null, so the loop below
		// never reads data.
		model.setRowCount(rows + 1);
		for (int col = 0; col < keys.size(); col++)
		{
			Vector values = (Vector) data.get(keys.get(col));
			for (int row = 0; row < values.size(); row++)
				model.setValueAt(SettingsUtil.format(((Number) values.get(row)).doubleValue(), 4), row, col);
		}
		loading = false;
	}

	public Hashtable getData()
	{
		Hashtable data = new Hashtable();
		for (int col = 0; col < keys.size(); col++)
		{
			Vector values = new Vector();
			for (int row = 0; row < model.getRowCount(); row++)
			{
				// Blank rows are skipped, so later rows move up: filled rows 0 and 2 become
				// indexes 0 and 1.
				if (isEmptyRow(row))
					continue;
				try
				{
					values.add(Double.valueOf(text(row, col)));
				}
				catch (NumberFormatException ex)
				{
					// Unparsable text, including a blank cell in an otherwise filled row, is
					// stored as 0.0.
					values.add(Double.valueOf(0.0));
				}
			}
			data.put(keys.get(col), values);
		}
		return data;
	}

	public String findError()
	{
		if (table.isEditing())
			table.getCellEditor().stopCellEditing();
		for (int row = 0; row < model.getRowCount(); row++)
		{
			if (isEmptyRow(row))
				continue;
			for (int col = 0; col < keys.size(); col++)
			{
				try
				{
					Double.parseDouble(text(row, col));
				}
				catch (NumberFormatException ex)
				{
					// Gives the 1-based row and the cell text, e.g. "3: abc" for row index 2.
					return (row + 1) + ": " + text(row, col);
				}
			}
		}
		return null;
	}

	public void tableChanged(TableModelEvent e)
	{
		if (loading)
			return;
		// addRow fires this method again, which finds the new last row empty and stops, so exactly
		// one blank row is appended.
		if (model.getRowCount() == 0 || !isEmptyRow(model.getRowCount() - 1))
			model.addRow(new Vector());
		host.dirty = true;
		host.topBar.updateIcons();
	}

	private String text(int row, int col)
	{
		Object value = model.getValueAt(row, col);
		return (value == null) ? "" : value.toString().trim();
	}

	private boolean isEmptyRow(int row)
	{
		for (int col = 0; col < keys.size(); col++)
		{
			if (text(row, col).length() > 0)
				return false;
		}
		return true;
	}
}
