/*
 * Holds a fixed grid of read-only table cells behind column names that the caller sets. Call
 * setColumnNames before setRowCount, because the row allocation takes its width from the current
 * names. Cells are then filled through setValueAt and read back through the getters.
 */
import javax.swing.table.AbstractTableModel;

class ArrayTableModel extends AbstractTableModel {

    private String[] columnNames = new String[0];
    private Object[][] cells = new Object[0][];
    final RecordTablePanel panel;

    ArrayTableModel(RecordTablePanel panel) {
        this.panel = panel;
    }

    public void setColumnNames(String[] columnNames) {
        this.columnNames = columnNames;
    }

    /**
     * Replaces the whole grid with null cells and drops earlier values. With 3 names and rowCount
     * 5 it makes a 5 by 3 array, and no change event is fired here.
     */
    public void setRowCount(int rowCount) {
        this.cells = new Object[rowCount][this.columnNames.length];
    }

    @Override
    public int getColumnCount() {
        return this.columnNames.length;
    }

    @Override
    public int getRowCount() {
        return this.cells.length;
    }

    @Override
    public String getColumnName(int column) {
        return this.columnNames[column];
    }

    @Override
    public Object getValueAt(int row, int column) {
        return this.cells[row][column];
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        this.cells[row][column] = value;
    }
}
