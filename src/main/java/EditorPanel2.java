/*
 * Edits two parallel number lists as the rows of a headerless two-column table. setData turns the
 * two Vectors into rows, padding the shorter with blanks and adding one blank row; getSettings
 * reads every row that is not fully blank back into two Vectors of Doubles under keys chosen by
 * the owning dialog type; getError checks the same rows. Each of these first ends any cell edit so
 * the text still in the editor is counted.
 */
import java.awt.BorderLayout;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/** The value table of the series settings windows: two columns of numbers (the values and their scores or samples), edited in place, with a blank last row for a new pair. */
public class EditorPanel2 extends JPanel {

    JDialog owner;
    String valuesKey;
    String scoresKey;
    FitMode fitMode = FitMode.FIT;
    DefaultTableModel model = new DefaultTableModel(0, 2);
    JTable table = new JTable(model);

    public EditorPanel2(JDialog owner) {
        this.owner = owner;
        // The two keys depend on which settings dialog owns the panel: SeriesSettingsDialog2 uses
        // its own strings, any other owner the SeriesSettingsDialog ones.
        valuesKey = (owner instanceof SeriesSettingsDialog2) ? SeriesSettingsDialog2.strings[14] : SeriesSettingsDialog.STRINGS[38];
        scoresKey = (owner instanceof SeriesSettingsDialog2) ? SeriesSettingsDialog2.strings[2] : SeriesSettingsDialog.STRINGS[30];
        setLayout(new BorderLayout());
        table.setTableHeader(null);
        add(table, BorderLayout.CENTER);
    }

    /**
     * The mode is stored; the table is set to resize all columns to fill its width.
     */
    public void setFitMode(FitMode mode) {
        fitMode = mode;
        table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
    }

    public void setColumnWidth(int column, SizeUnit unit, int width) {
        table.getColumnModel().getColumn(column).setPreferredWidth(width);
    }

    public void setColumnMinWidth(int column, SizeUnit unit, int width) {
        table.getColumnModel().getColumn(column).setMinWidth(width);
    }

    public void setRowHeight(int row, SizeUnit unit, int height) {
        table.setRowHeight(height);
    }

    public void setData(Vector values, Vector scores) {
        // Ending the edit first keeps an open editor from being left on a row that is about to be
        // removed.
        stopEditing();
        model.setRowCount(0);
        // Rows follow the longer list: 3 values and 2 scores give 3 rows, the third with a blank
        // score, then the blank row, 4 in all.
        int count = Math.max(values == null ? 0 : values.size(), scores == null ? 0 : scores.size());
        for (int i = 0; i < count; i++) {
            model.addRow(new Object[] { cell(values, i), cell(scores, i) });
        }
        model.addRow(new Object[] { "", "" });
    }

    /** The filled rows, as a Vector of Doubles for each column; a column left empty is absent. */
    public Hashtable getSettings() {
        // Ending the edit commits text still being typed, so it is read too.
        stopEditing();
        Vector values = new Vector();
        Vector scores = new Vector();
        for (int i = 0; i < model.getRowCount(); i++) {
            String value = text(i, 0);
            String score = text(i, 1);
            // Fully blank rows, such as the trailing new row, are skipped; rows ("1","2"),
            // ("",""), ("3","4") give values [1.0, 3.0] and scores [2.0, 4.0].
            if (value.equals("") && score.equals("")) continue;
            values.add(Double.valueOf(SettingsUtil.parseDouble(value)));
            scores.add(Double.valueOf(SettingsUtil.parseDouble(score)));
        }
        Hashtable settings = new Hashtable();
        // With no filled rows both keys are left out, so the result is an empty table.
        if (values.size() > 0) {
            SettingsUtil.putValue(settings, valuesKey, values);
            SettingsUtil.putValue(settings, scoresKey, scores);
        }
        return settings;
    }

    public Hashtable getData() {
        return getSettings();
    }

    /** The text of the first cell of a filled row that is not a number; null when every filled row is valid. */
    public String getError() {
        // Same rows as getSettings: fully blank ones are skipped, and for a row ("1","x") the
        // first cell passes and "x" is returned.
        stopEditing();
        for (int i = 0; i < model.getRowCount(); i++) {
            String value = text(i, 0);
            String score = text(i, 1);
            if (value.equals("") && score.equals("")) continue;
            if (!SettingsUtil.isNumeric(value)) return value;
            if (!SettingsUtil.isNumeric(score)) return score;
        }
        return null;
    }

    public String validateValues() {
        return getError();
    }

    /**
     * Null cells read as empty text, and surrounding spaces are dropped before any check.
     */
    private String text(int row, int column) {
        Object value = model.getValueAt(row, column);
        return (value == null) ? "" : value.toString().trim();
    }

    private static String cell(Vector column, int index) {
        // An index past the end of the list, or a null entry, gives an empty cell.
        if (column == null || index >= column.size() || column.get(index) == null) return "";
        return String.valueOf(column.get(index));
    }

    private void stopEditing() {
        if (table.isEditing()) table.getCellEditor().stopCellEditing();
    }
}
