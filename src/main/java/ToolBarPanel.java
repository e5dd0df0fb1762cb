/*
 * Builds a left-aligned toolbar of icon buttons for a TableDialog and runs the table actions
 * behind them: reload, edit, duplicate and delete of selected rows. A static initializer fills the
 * texts table once per class load, and every tooltip and message dialog takes its wording from
 * that table by index. Each action button is built from an Action constructed with this panel. The
 * package-level static fire methods are entry points to the private handlers, which all work
 * through dialog.table and its inner table's selection.
 */
import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

/**
 * A tool bar panel with buttons serving as dispatch hook to dialog
 * methods.
 * 
 */
public class ToolBarPanel extends JPanel {

    /**
     * Owning dialog; every handler reaches the table and its selection through it, so it must not
     * be null when a handler runs.
     */
    TableDialog dialog;
    boolean active = true;

    // Spare buttons and spacer buttons
    JButton spareButton1 = new JButton();
    JButton spacerLeft = new JButton();
    JButton spacerRight = new JButton();
    JButton spareButton2 = new JButton();

    Action reloadAction = new PrevPageAction(this);
    JButton reloadButton = new JButton(reloadAction);

    Action editAction = new NextPageAction(this);
    JButton editButton = new JButton(editAction);

    Action duplicateAction = new FirstPageAction(this);
    JButton duplicateButton = new JButton(duplicateAction);

    Action deleteAction = new LastPageAction(this);
    JButton deleteButton = new JButton(deleteAction);

    Action infoAction = new ZoomInAction2(this);
    JButton infoButton = new JButton(infoAction);

    Action extraAction = new ZoomOutAction(this);
    JButton extraButton = new JButton(extraAction);

    /**
     * Filled once by the static initializer below; indices 0 to 15 are read for tooltips, dialog
     * titles and messages.
     */
    private static final String[] texts;

    // Decodes the obfuscated text table
    static {
        // Holds at most 16 strings; count grows by one per segment, so a seventeenth segment would
        // overflow the array.
        String[] decoded = new String[16];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        int segmentLength = 23;
        // Starts at -1 because each pass first increments position, landing on index 0 for the
        // first segment and later stepping past the length character that precedes each following
        // segment.
        int position = -1;
        int key = 13;
        boolean lastBlock = false;

        while (dataLength > 0) {
            position++;
            String segment = data.substring(position, position + segmentLength);
            char[] c = segment.toCharArray();
            int a = 0;

            do {
                int mask;

                // The mask cycles through seven values by character index, so characters 0 and 7
                // share a mask; each character is XORed with key ^ mask, e.g. key 13 with mask 16
                // gives 29.
                switch (a % 7) {

                case 0:
                    mask = 16;
                    break;

                case 1:
                    mask = 35;
                    break;

                case 2:
                    mask = 13;
                    break;

                case 3:
                    mask = 112;
                    break;

                case 4:
                    mask = 100;
                    break;

                case 5:
                    mask = 53;
                    break;

                default:
                    mask = 97;
                    break;
                }

                c[a] = (char) (c[a] ^ (key ^ mask));
                a++;
            } while (a < c.length);

            decoded[count++] = new String(c).intern();
            // Moves position to the character just after the segment; if that is inside the data,
            // it holds the next segment's length.
            position += segmentLength;

            if (position < dataLength) {
                segmentLength = data.charAt(position);
                continue;
            }

            // Once the second block is used up the loop ends; otherwise it switches once to the
            // second data block with its own key and first segment length.
            if (lastBlock) {
                break;
            }

            data = "";
            dataLength = data.length();
            segmentLength = 18;
            position = -1;
            key = 19;
            lastBlock = true;
        }

        texts = decoded;
    }

    public ToolBarPanel(TableDialog dialog) {
        this.dialog = dialog;

        // Layout errors are printed rather than thrown, so the panel is still constructed even if
        // setup stops partway.
        try {
            initLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does the boiler plate.
     * 
     * @throws Exception
     */
    private void initLayout() throws Exception {
        FlowLayout layout = new FlowLayout(FlowLayout.LEFT);
        setLayout(layout);

        setUI(new GradientPanelUI(160));
        setBackground(Theme.background);

        layout.setHgap(2);
        layout.setVgap(1);

        // Disables lightweight tooltip popups so tooltips are drawn in heavyweight windows and
        // stay visible over heavyweight components.
        ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);

        // reload
        reloadButton.setBorder(null);
        // Each button gets separate normal, rollover and pressed icons; the empty border and
        // unfilled content area leave only the icon visible, and turning focus off keeps keyboard
        // focus where it was when the button is clicked.
        reloadButton.setIcon(Icons.reloadIcon);
        reloadButton.setRolloverIcon(Icons.reloadRolloverIcon);
        reloadButton.setPressedIcon(Icons.reloadPressedIcon);
        reloadButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        reloadButton.setToolTipText(texts[13]);
        reloadButton.setFocusable(false);
        reloadButton.setContentAreaFilled(false);

        // edit
        editButton.setBorder(null);
        editButton.setIcon(Icons.editIcon);
        editButton.setRolloverIcon(Icons.editRolloverIcon);
        editButton.setPressedIcon(Icons.editPressedIcon);
        editButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        editButton.setToolTipText(texts[7]);
        editButton.setFocusable(false);
        editButton.setContentAreaFilled(false);

        // duplicate
        duplicateButton.setBorder(null);
        duplicateButton.setIcon(Icons.duplicateIcon);
        duplicateButton.setRolloverIcon(Icons.duplicateRolloverIcon);
        duplicateButton.setPressedIcon(Icons.duplicatePressedIcon);
        duplicateButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        duplicateButton.setToolTipText(texts[14]);
        duplicateButton.setFocusable(false);
        duplicateButton.setContentAreaFilled(false);

        // left spacer
        spacerLeft.setBorder(null);
        spacerLeft.setIcon(Icons.spacerIcon);
        spacerLeft.setFocusable(false);
        spacerLeft.setContentAreaFilled(false);

        // delete
        deleteButton.setBorder(null);
        deleteButton.setIcon(Icons.deleteIcon);
        deleteButton.setRolloverIcon(Icons.deleteRolloverIcon);
        deleteButton.setPressedIcon(Icons.deletePressedIcon);
        deleteButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        deleteButton.setToolTipText(texts[1]);
        deleteButton.setFocusable(false);
        deleteButton.setContentAreaFilled(false);

        // right spacer
        spacerRight.setBorder(null);
        spacerRight.setIcon(Icons.spacerIcon);
        spacerRight.setFocusable(false);
        spacerRight.setContentAreaFilled(false);

        // info
        infoButton.setBorder(null);
        // Rollover and pressed states use the same icon as the normal state, so this button shows
        // no visual change on hover or press.
        infoButton.setIcon(Icons.infoIcon);
        infoButton.setRolloverIcon(Icons.infoIcon);
        infoButton.setPressedIcon(Icons.infoIcon);
        infoButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        infoButton.setToolTipText(texts[15]);
        infoButton.setFocusable(false);
        infoButton.setContentAreaFilled(false);

        // extra
        extraButton.setBorder(null);
        extraButton.setIcon(Icons.extraIcon);
        extraButton.setRolloverIcon(Icons.extraRolloverIcon);
        extraButton.setPressedIcon(Icons.extraPressedIcon);
        extraButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        extraButton.setToolTipText(texts[9]);
        extraButton.setFocusable(false);
        extraButton.setContentAreaFilled(false);

        // This panel has a FlowLayout
        add(reloadButton, null);
        // FlowLayout places components left to right in the order they are added: reload, edit,
        // duplicate, the left spacer, then delete.
        add(editButton, null);
        add(duplicateButton, null);
        add(spacerLeft, null);
        add(deleteButton, null);
    }

    /**
     * Handle settings list reload request.
     */
    private void reloadData() {
        // Re-reads the table's current view; no row selection is needed.
        dialog.table.refreshCurrent();
    }

    /**
     * Handle settings list edit request.
     */
    private void editSelectedRow() {
        int[] rows = dialog.table.table.getSelectedRows();

        // Exactly one row is required: an empty selection shows one message, a multiple selection
        // shows another, and only a single selected row reaches removeOrEdit.
        if (rows == null || rows.length == 0) {
            new MessageDialog(dialog, texts[10],
                240, 90).showMessage(texts[2]);
            return;
        }

        if (rows.length > 1) {
            new MessageDialog(dialog, texts[10],
                240, 90).showMessage(texts[11]);
            return;
        }

        dialog.table.removeOrEdit(rows[0]);
    }

    /**
     * Handle settings list duplicate request.
     */
    private void duplicateSelectedRow() {
        int[] rows = dialog.table.table.getSelectedRows();

        if (rows == null || rows.length == 0) {
            new MessageDialog(dialog, texts[6],
                240, 90).showMessage(texts[3]);
            return;
        }

        // Only the first selected row is used; with rows {4, 7} selected, editAt(4) is called and
        // row 7 is ignored.
        dialog.table.editAt(rows[0]);
    }

    /**
     * Handle selected table rows deletion.
     */
    private void deleteSelectedRows() {
        SettingsUtil[] rsvrs = AppConfig.getResolvers();
        Vector selected = null;

        int[] rows = dialog.table.table.getSelectedRows();

        if (rows == null) {
            new MessageDialog(dialog, texts[10],
                240, 90).showMessage(texts[2]);
            return;
        }

        // Collects only rows for which isLocked returns true; selected stays null when none
        // qualify, and that null triggers the message below.
        for (int i = 0; i < rows.length; i++) {
            if (!dialog.table.isLocked(rows[i])) continue;

            if (selected == null) selected = new Vector();

            selected.add(Integer.valueOf(rows[i]));
        }

        // Returns without any message when no resolvers are available, even if rows were
        // collected.
        if (rsvrs == null) return;
        if (selected == null) {
            new MessageDialog(dialog, texts[10],
                240, 90).showMessage(texts[12]);
            return;
        }

        MessageDialog md = new MessageDialog(dialog, texts[4],
            240, 90);

        String message = texts[0];
        // The count shown comes from all selected rows, not just the collected ones; e.g. three
        // selected rows with two collected yields texts[5] + 3 + texts[8].
        int len = rows.length;

        if (len > 1)
            message = texts[5] + len + texts[8];

        md.showMessageWithOptions(message, true);

        // Nothing is removed unless the user answers yes in the options dialog.
        if (!md.answeredYes) return;

        Vector sorted = SettingsUtil.sort(selected);

        int i = sorted.size() - 1;

        // Remove from the highest index down so earlier indices stay valid
        while (i >= 0) {
            int a = ((Integer)sorted.get(i)).intValue();
            // The table view is refreshed after each single removal, not once at the end.
            dialog.table.items.remove(a);
            dialog.table.refreshCurrent();
            i--;
        }
    }

    private void doNothing() {
    }

    private void doNothingAlt() {
    }

    /**
     * Each static hook takes the panel explicitly and forwards to its private handler, giving code
     * outside the class a way to trigger each toolbar action.
     */
    static void fireReload(ToolBarPanel panel) {
        panel.reloadData();
    }

    static void fireEdit(ToolBarPanel panel) {
        panel.editSelectedRow();
    }

    static void fireDuplicate(ToolBarPanel panel) {
        panel.duplicateSelectedRow();
    }

    static void fireDelete(ToolBarPanel panel) {
        panel.deleteSelectedRows();
    }

    static void fireNothing(ToolBarPanel panel) {
        panel.doNothing();
    }

    static void fireNothingAlt(ToolBarPanel panel) {
        panel.doNothingAlt();
    }
}
