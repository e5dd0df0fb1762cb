/*
 * A toolbar panel of icon buttons that rename, delete or export the item selected in the owning
 * dialog's list. Each button is built from an Action given this panel; the static do* methods lead
 * into private handlers. Those handlers read the selection from frame.list, ask or warn the user
 * through MessageDialog, make the change through AppConfig.listener, and then reload the dialog.
 * Every user-facing text comes from the labels array, which the static initializer fills once at
 * class load.
 */
import java.awt.FlowLayout;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;
import javax.swing.filechooser.FileNameExtensionFilter;

//Toolbar panel with rename, export and delete buttons for the selected item
public class ItemActionPanel extends JPanel {
    /**
     * The dialog that owns this panel; its list gives the selection, its items are checked for
     * name clashes, and reload refreshes it after a change.
     */
    PromptDialog frame;
    boolean enabled=true;

    JButton openButton=new JButton();
    JButton refreshButton=new JButton();
    JButton spareButton=new JButton();
    JButton unusedButton=new JButton();

    /**
     * Each of these three buttons is built from its Action object, so what a click does comes from
     * that action, which holds a reference to this panel.
     */
    Action renameAction=new RenameItemAction(this);
    JButton renameButton =new JButton(renameAction);

    Action deleteAction=new DeleteItemAction(this);
    JButton deleteButton =new JButton(deleteAction);

    Action exportAction=new ExportItemAction(this);
    JButton exportButton =new JButton(exportAction);

    /**
     * Layout errors are caught and printed, so the constructor still returns a panel, which may
     * lack some buttons.
     */
    public ItemActionPanel(PromptDialog f) {
        frame=f;
        try {
            initLayout();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initLayout() throws Exception {
        FlowLayout layout=new FlowLayout(FlowLayout.LEFT);
        this.setLayout(layout);
        setUI(new GradientPanelUI(160));
        this.setBackground(Theme.panelBackground);
        layout.setHgap(2);
        layout.setVgap(1);

        // This sets the shared ToolTipManager, so tooltips across the whole application use
        // heavyweight popups, not just the ones here.
        ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);

        renameButton.setBorder(null);
        renameButton.setIcon(Icons.renameIcon);
        renameButton.setRolloverIcon(Icons.renameRolloverIcon);
        renameButton.setPressedIcon(Icons.renamePressedIcon);
        // The empty border replaces the null set above, and with the content area unfilled the
        // button draws only its icon.
        renameButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        renameButton.setToolTipText(labels[1]);
        renameButton.setFocusable(false);
        renameButton.setContentAreaFilled(false);

        exportButton.setBorder(null);
        exportButton.setIcon(Icons.exportIcon);
        exportButton.setRolloverIcon(Icons.exportRolloverIcon);
        exportButton.setPressedIcon(Icons.exportPressedIcon);
        exportButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        exportButton.setToolTipText(labels[28]);
        exportButton.setFocusable(false);
        exportButton.setContentAreaFilled(false);

        // This button gets only an icon; no action or tooltip is attached here.
        refreshButton.setBorder(null);
        refreshButton.setIcon(Icons.refreshIcon);
        refreshButton.setFocusable(false);
        refreshButton.setContentAreaFilled(false);

        deleteButton.setBorder(null);
        deleteButton.setIcon(Icons.deleteIcon);
        deleteButton.setRolloverIcon(Icons.deleteRolloverIcon);
        deleteButton.setPressedIcon(Icons.deletePressedIcon);
        deleteButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        deleteButton.setToolTipText(labels[27]);
        deleteButton.setFocusable(false);
        deleteButton.setContentAreaFilled(false);

        // Under the left-aligned FlowLayout, the order of these add calls sets the buttons' order
        // from left to right.
        this.add(renameButton, null);
        this.add(exportButton, null);
        this.add(refreshButton, null);
        this.add(deleteButton, null);
    }

    //Invoked from a button
    static void doRename(ItemActionPanel p) {
        p.renameItem();
    }

    static void doExport(ItemActionPanel p) {
        p.exportItem();
    }

    static void doDelete(ItemActionPanel p) {
        p.deleteItem();
    }

    //invoked from above
    private void renameItem() {
        String old;
        // A negative index means nothing is selected, so the user is told and no dialog opens.
        int i=frame.list.getSelectedIndex();
        if(i<0) {
            new MessageDialog(frame, labels[20], 240, 90)
                    .showMessage(labels[4]);
            return;
        }
        // The cast requires that the list holds Strings.
        old =(String)frame.list.getSelectedValue();

        MessageDialog d=new MessageDialog(frame,
                labels[3],
                440,140);
        d.showInputDialog(labels[5], old);

        String s=d.getInputText();

        // The text goes through equals, so getInputText must not return null; blank names are
        // refused before the duplicate check.
        if(s.equals("")) {
            new MessageDialog(frame, labels[8], 240, 90)
                    .showMessage(labels[29]);
            return;
        }

        if (FileUtils.containsName(frame.items, s)) {
            new MessageDialog(frame, labels[6], 240, 90)
                    .showMessage(labels[26]);
            return;
        }
        // Rename first, then reload so the list holds the new name; only after that can
        // setSelectedValue find it and scroll to it.
        AppConfig.listener.renameEntry(old, s);
        frame.reload();
        frame.list.setSelectedValue(s, true);
    }

    private void deleteItem() {
        String bookName;
        int i=frame.list.getSelectedIndex();
        if(i<0) {
            new MessageDialog(frame, labels[16], 240, 90)
                    .showMessage(labels[10]);
            return;
        }
        bookName =(String)frame.list.getSelectedValue();

        MessageDialog d=new MessageDialog(frame, labels[7], 400, 110);
        d.showMessageWithOptions(labels[21] + bookName + "", true);

        // Anything other than an explicit confirmation leaves the item in place.
        if(!d.confirmed)
            return;

        // After the reload nothing is reselected here.
        AppConfig.listener.removeEntry(bookName);
        frame.reload();
    }

    private void exportItem() {
        // The mode is read once at the start and used only when deciding whether a failed save
        // stops before the final message.
        int mode=PageEditorDialog.getMode();
        if(frame.list.getSelectedIndex()<0) {
            new MessageDialog(frame, labels[20], 300, 90)
                    .showMessage(labels[11]);
            return;
        }
        String itemName =(String)frame.list.getSelectedValue();
        Vector v=AppConfig.listener.getEntries(itemName);
        // A null entry list means there is nothing to export.
        if(v==null) {
            new MessageDialog(frame, labels[20], 300, 90)
                    .showMessage(labels[24]);
            return;
        }

        String path=FileUtils.getDirectory(AppConfig.lastDirectory);
        if(AppConfig.projectPath!=null) {
            File f=new File(AppConfig.projectPath);
            f=new File(FileUtils.getParentPath(f));
            path=FileUtils.getDirectory(AppConfig.lastDirectory);
        }

        FileNameExtensionFilter filter =
                new FileNameExtensionFilter(labels[12], labels[18]);

        // A null result from the chooser counts as a cancel.
        String s= FileDialogs.chooseFile(frame,labels[17], path, false, filter);
        if (s == null) {
            new MessageDialog(frame, labels[2], 400, 100)
                    .showMessage(labels[13]);
            return;
        }

        // The name is checked against one label's suffix and, if it does not end with it, another
        // label is appended.
        if(!s.endsWith(labels[22]))
            s+=labels[25];

        File f=new File(s);
        // For an existing file: cancel stops; declining without cancelling calls exportItem again,
        // so the user chooses a new name from the start; confirming goes on and overwrites the
        // file.
        if(f.exists()) {
            MessageDialog d=new MessageDialog(frame, labels[19],
                    400, 100);
            d.showMessageWithOptions(s + labels[23], true);
            if(d.cancelled) {
                return;
            }
            if(!d.confirmed) {
                exportItem();
                return;
            }
        }

        // The save runs on the calling thread between the busy indicator's show and hide.
        SwingUtil.showBusy(frame.getRootPane());
        boolean OK =saveItemsToFile(itemName, s);
        SwingUtil.hideBusy(frame.getRootPane());
        if(!OK) {
            new MessageDialog(frame, labels[0], 300, 100)
                    .showMessage(labels[14]);
            // When mode is 0 a failure does not return, so the final message below still appears.
            if(mode!= 0) return;
        }

        new MessageDialog(frame, labels[20], 300, 100)
                .showMessage(labels[9]);
        return;
    }

    //invoked from above
    public boolean saveItemsToFile(String itemName, String path) {
        // Entries are fetched again and stored under the single key itemName, so the written table
        // has exactly one entry.
        Vector items=AppConfig.listener.getEntries(itemName);
        Hashtable table=new Hashtable();
        table.put(itemName, items);
        boolean OK=true;

        BufferedWriter bufferedWriter= null;
        try {
            // FileWriter creates the file or replaces its contents; a header label plus
            // AppConfig.version with no separator comes first, then the table. Any exception turns
            // the result into false.
            FileWriter fileWriter=new FileWriter(path);
            bufferedWriter=new BufferedWriter(fileWriter);
            bufferedWriter.write(labels[15] +
                    AppConfig.version);
            TextDataFile.writeTable(bufferedWriter, table);
            bufferedWriter.close();
        } catch (Exception e) {
            OK=false;
        }
        return OK;
    }

    /**
     * Assigned once by the static initializer; the handlers above pick texts by fixed index.
     */
    private static final String[] labels;

    // Labels are kept as XOR-masked, length-prefixed segments and unpacked once at class load.
    static {
        // Up to 30 entries; count keeps rising across both packed strings, so the second string's
        // segments follow the first's in the table.
        String[] table = new String[30];
        int count = 0;
        String[] packed = { "", "" };
        // For each packed string p, firstLengths[p] is its first segment's length and masks[p] is
        // its own mask, combined with the shared seven-value key.
        int[] firstLengths = { 17, 23 };
        int[] masks = { 124, 4 };
        int[] key = { 92, 64, 112, 9, 12, 42, 18 };
        for (int p = 0; p < packed.length; p++) {
            String s = packed[p];
            int segmentLength = firstLengths[p];
            int pos = 0;
            while (s.length() > 0) {
                // Each segment is cut at pos with the current segmentLength.
                char[] chars = s.substring(pos, pos + segmentLength).toCharArray();
                int index = 0;
                do {
                    // Because index restarts at 0 for each segment, the key cycles within a
                    // segment: index 8 uses key[8 % 7] = key[1], XORed together with masks[p].
                    chars[index] = (char) (chars[index] ^ (masks[p] ^ key[index % 7]));
                    index++;
                } while (index < chars.length);
                // Interning makes each label the canonical instance of its text.
                table[count++] = new String(chars).intern();
                pos += segmentLength;
                // Decoding stops once the string is used up; otherwise the next char's numeric
                // value becomes the next segment length and is skipped.
                if (pos >= s.length()) {
                    break;
                }
                // the next character holds the length of the following segment
                segmentLength = s.charAt(pos);
                pos++;
            }
        }
        // Published only after the whole table is built.
        labels = table;
    }
}
