/*
 * Shows the dialog's split lines (its items, a Vector of String arrays) in a read-only grid
 * without a header. When the dialog's mode is 1, it also puts a row of field combo boxes above the
 * grid. reload and refresh both rebuild everything from the dialog's current items, mode and rows,
 * so call one of them after any of these change. commit reads every column whose box selects a
 * field past index 0 and replaces the dialog's settings with a Hashtable of Double vectors keyed
 * by field id.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/** The column table of the delimited-file import window: the file's split lines in a grid and, on the page that assigns them, a choice of field above each column; the assigned columns are read back as numbers under their fields. */
public class TablePanel extends JPanel {

	DelimitedFileDialog fileDialog;
	/**
	 * Set only by commit: true when at least one column gave at least one number.
	 */
	public boolean valid = false;
	JScrollPane scrollPane = new JScrollPane();
	JPanel choicePanel = new JPanel();
	/**
	 * Empty until the first rebuild, and empty outside choosing mode, so commit then stores an
	 * empty table.
	 */
	JComboBox[] fieldBoxes = new JComboBox[0];

	public TablePanel(DelimitedFileDialog dialog) {
		fileDialog = dialog;
		init();
	}

	private void init() {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEtchedBorder());
		scrollPane.getViewport().setBackground(Color.WHITE);
		add(choicePanel, BorderLayout.NORTH);
		add(scrollPane, BorderLayout.CENTER);
	}

	public void reload() {
		rebuild();
	}

	public void refresh() {
		rebuild();
	}

	/** Reads the assigned columns as numbers into the window's result table, under the ids of their fields. */
	public void commit() {
		Hashtable result = new Hashtable();
		Vector lines = lines();
		for (int column = 0; column < fieldBoxes.length; column++) {
			int field = fieldBoxes[column].getSelectedIndex();
			// Index 0 of every box counts as no field, so that column is skipped; so is every
			// column when there are no lines.
			String id = (field > 0) ? fieldId(field) : null;
			if (id == null || lines == null) continue;
			Vector values = new Vector();
			for (int i = 0; i < lines.size(); i++) {
				String[] cells = (String[]) lines.get(i);
				// Cells missing from short rows and non-numeric cells are skipped, so a column's
				// vector can be shorter than the lines; e.g. "1.5", "x", "2" gives [1.5, 2.0].
				if (column < cells.length && SettingsUtil.isNumeric(cells[column])) {
					values.add(Double.valueOf(SettingsUtil.parseDouble(cells[column])));
				}
			}
			// A field with no numbers gets no entry, and if two columns pick the same field, the
			// later column replaces the earlier.
			if (values.size() > 0) result.put(id, values);
		}
		valid = result.size() > 0;
		// The dialog's settings are replaced even when the result is empty.
		fileDialog.settings = result;
	}

	private void rebuild() {
		Vector lines = lines();
		// The widest line sets the column count, so ragged lines fit and shorter rows leave
		// trailing cells empty.
		int columns = 0;
		for (int i = 0; lines != null && i < lines.size(); i++) {
			columns = Math.max(columns, ((String[]) lines.get(i)).length);
		}
		DefaultTableModel model = new DefaultTableModel(0, columns);
		for (int i = 0; lines != null && i < lines.size(); i++) {
			model.addRow((Object[]) lines.get(i));
		}
		JTable table = new JTable(model);
		// Disabled and headerless, so the grid only displays; the combo boxes take the header's
		// place.
		table.setEnabled(false);
		table.setTableHeader(null);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		scrollPane.setViewportView(table);

		choicePanel.removeAll();
		fieldBoxes = new JComboBox[choosing() ? columns : 0];
		choicePanel.setLayout(new GridLayout(1, Math.max(1, fieldBoxes.length)));
		for (int column = 0; column < fieldBoxes.length; column++) {
			fieldBoxes[column] = new JComboBox();
			// Every box lists all fields in the same order, so a box's selected index is the field
			// index that commit passes to fieldId; a null label shows as an empty item.
			for (int field = 0; field < fieldCount(); field++) {
				String label = fieldLabel(field);
				fieldBoxes[column].addItem((label == null) ? "" : label);
			}
			choicePanel.add(fieldBoxes[column]);
		}
		// Needed because the table and boxes were replaced after the panel may already be on
		// screen.
		revalidate();
		repaint();
	}

	private Vector lines() {
		return fileDialog.items;
	}

	private boolean choosing() {
		return fileDialog.mode == 1;
	}

	private int fieldCount() {
		Vector rows = fileDialog.rows;
		return (rows == null) ? 0 : rows.size();
	}

	private String fieldId(int field) {
		return fileDialog.fieldId(field);
	}

	private String fieldLabel(int field) {
		return fileDialog.fieldLabel(field);
	}
}
