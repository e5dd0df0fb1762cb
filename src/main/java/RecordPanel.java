/*
 * The rows are kept in two places that stay in step: the Swing children and the rows Vector, which
 * refreshRows rebuilds together. Edits flow back only through collectRecords, so it must run
 * before a refresh if they are to survive.
 */
import java.awt.Dimension;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;

/** The entry table of ProfilePanel: one ValueRowPanel for each entry of the panel's history, laid one under another. */
public class RecordPanel extends JPanel {

    ProfilePanel owner;
    int rowWidth;
    int rowHeight = 20;
    int columnWidth = 100;
    FitMode fitMode = FitMode.FIT;
    Vector rows = new Vector();

    public RecordPanel(ProfilePanel owner, int width) {
        this.owner = owner;
        this.rowWidth = width;
        // With no layout manager, each row is placed only by the setBounds call in refreshRows.
        setLayout(null);
    }

    public void setFitMode(FitMode mode) {
        fitMode = mode;
    }

    public void setColumnWidth(int column, SizeUnit unit, int width) {
        columnWidth = width;
    }

    public void setRowHeight(int row, SizeUnit unit, int height) {
        // Rows already built keep their bounds; a new height applies from the next refreshRows.
        rowHeight = height;
    }

    public void refreshRows() {
        removeAll();
        rows.clear();
        int count = owner.history == null ? 0 : owner.history.size();
        for (int i = 0; i < count; i++) {
            ValueRowPanel row = new ValueRowPanel(owner, rowHeight);
            // Each history entry must be a Hashtable, or the cast throws.
            row.loadRow((Hashtable) owner.history.get(i), i, false);
            row.setBounds(0, i * rowHeight, rowWidth, rowHeight);
            add(row);
            rows.add(row);
        }
        // Example: three entries at height 20 give rows at 0, 20 and 40 and a preferred height of
        // 60. An empty history still reserves one row of 20.
        setPreferredSize(new Dimension(rowWidth, Math.max(count, 1) * rowHeight));
        revalidate();
        repaint();
    }

    public void collectRecords() {
        // Stops at the shorter of rows and history and does nothing when history is null; each
        // row's values replace the entry at the same index.
        for (int i = 0; i < rows.size() && owner.history != null && i < owner.history.size(); i++) {
            owner.history.setElementAt(((ValueRowPanel) rows.get(i)).collectValues(), i);
        }
    }

    public void update() {
        refreshRows();
    }
}
