import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

/** Listens for double-clicks on table rows and passes the row under the cursor to the table panel. */
class TableRowDoubleClickListener extends MouseAdapter {

    /** Table panel containing the table. */
    final RecordTablePanel tableView;

    /** Constructs this listener for the given table panel instance. */
    TableRowDoubleClickListener(RecordTablePanel panel) {
        super();
        tableView = panel;
    }

    /** On a double press with a row selected, edits the row under the cursor. */
    @Override
    public void mousePressed(MouseEvent e) {
        JTable source = (JTable) e.getSource();
        int row = source.rowAtPoint(e.getPoint());
        if (e.getClickCount() == 2 && source.getSelectedRow() != -1) {
            tableView.editRow(row);
        }
    }

    /** Ignores click events; row activation is handled on mouse press. */
    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getButton() == MouseEvent.BUTTON3) {
            e.getClickCount();
        }
    }
}
