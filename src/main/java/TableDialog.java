/*
 * Builds a modal, resizable dialog that shows a RecordTablePanel in a scroll pane, with a
 * ToolBarPanel above it and OK and Cancel buttons in a right-aligned row below. Either constructor
 * records the owning frame or dialog, centres on it through SettingsUtil.centerOn and then calls
 * buildLayout, whose closing pack sets the final size. Button texts and layout positions come from
 * tDlglabels, which the static initializer fills once through unpack. Callers set readOnly before
 * load, which passes the title, rows and format to the table, and read the rows back through
 * getRows.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class TableDialog extends JDialog  {
   /**
    * Seven-entry mask that unpack cycles through by position within each segment, combined with
    * the seed passed to that call.
    */
   private static final int[] KEY = {125, 70, 12, 117, 124, 78, 9};
   private static final String[] tDlglabels;

   static {
        // The second unpack call starts at the index the first one returned, so both packed
        // sources fill this one array back to back and together can hold at most five strings.
        String[] labels = new String[5];
        int count = unpack("", 59, labels, 0);
        unpack("", 58, labels, count);
        tDlglabels = labels;
   }

    JFrame ownerFrame;
    JDialog ownerDialog;
    ToolBarPanel toolbar;
    public RecordTablePanel table;
    /**
     * Field initializers run before the constructor body, so both actions and buttons already
     * exist when buildLayout styles and places them.
     */
    Action okAction = new ExportAction2(this);
    JButton okButton = new JButton(okAction);
    /**
     * Copied into the table only when load runs, so changing it later does not reach a table that
     * is already loaded.
     */
    public boolean readOnly=false;
    public boolean modified = false;
    Action cancelAction = new CloseExportAction(this);
    JButton cancelButton = new JButton(cancelAction);

    /**
     * Exceptions from buildLayout are printed and swallowed, so the dialog is still created,
     * possibly without its table, toolbar or buttons.
     */
    public TableDialog(JFrame frame, String title, int width, int height) {
        super(frame, title, true);
        this.ownerFrame = frame;
        this.ownerDialog = null;

        super.setResizable(true);
        setSize(new Dimension(width, height));
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = getSize();
        if (size.height > screenSize.height) size.height = screenSize.height;
        if (size.width > screenSize.width) size.width = screenSize.width;
        super.setLocation(SettingsUtil.centerOn(this, this.ownerFrame));
        // With the default close action turned off, processWindowEvent handles a title-bar close
        // by disposing the dialog itself.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        try {
            buildLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same setup as the frame constructor, but the dialog is owned by and centred on another
     * dialog, and ownerFrame stays null.
     */
    public TableDialog(JDialog dialogOwner, String title, int width, int height) {
        super(dialogOwner, title, true);
        this.ownerFrame = null;
        this.ownerDialog = dialogOwner;
        super.setResizable(true);
        setSize(new Dimension(width, height));
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = getSize();
        if (size.height > screenSize.height) size.height = screenSize.height;
        if (size.width > screenSize.width) size.width = screenSize.width;
        super.setLocation(SettingsUtil.centerOn(this, this.ownerDialog));
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        try {
            buildLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Decodes length-prefixed, XOR-scrambled segments of packed into out,
     * starting at index count, and returns the next free index.
     */
    private static int unpack(String packed, int seed, String[] out, int count) {
        int pos = 0;
        // Only the first segment uses this fixed length; each later length is read from the
        // character after the previous segment. For a 12-character source, chars 0 to 4 form the
        // first string, char 5 gives a length of 6, chars 6 to 11 form the second string, and pos
        // reaches 12, which ends the loop.
        int segmentLength = 5;
        if (packed.length() == 0) return count;
        while (true) {
            char[] chars = packed.substring(pos, pos + segmentLength).toCharArray();
            for (int idx = 0; idx < chars.length; idx++) {
                // The mask index restarts at 0 in every segment because idx is local to the
                // segment loop.
                chars[idx] = (char) (chars[idx] ^ (seed ^ KEY[idx % 7]));
            }
            out[count++] = new String(chars).intern();
            pos += segmentLength;
            if (pos >= packed.length()) {
                return count;
            }
            // If a length prefix runs past the end of the source, substring throws on the next
            // pass and class initialization fails.
            segmentLength = packed.charAt(pos);
            pos++;
        }
    }

    private void buildLayout() throws Exception {
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        this.getContentPane().setLayout(new BorderLayout());

        // The table is built with this dialog as its argument, and load and getRows both work
        // through this field.
        table = new RecordTablePanel(this);
        JScrollPane pane = new JScrollPane(table);

        toolbar = new ToolBarPanel(this);
        Dimension d = new Dimension(1000, 27);
        toolbar.setPreferredSize(d);

        JPanel bottomPanel = new JPanel();
        bottomPanel.setPreferredSize(new Dimension(1000, 40));
        bottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        cancelButton.setFont(Theme.buttonFont);
        cancelButton.setMargin(new Insets(2, 2, 2, 2));
        cancelButton.setDefaultCapable(true);
        // Index 1 holds the Cancel text and index 2 the OK text; indices 0, 4 and 3 supply the
        // layout positions below.
        cancelButton.setText(tDlglabels[1]);
        okButton.setFont(Theme.buttonFont);
        okButton.setMargin(new Insets(2, 2, 2, 2));
        okButton.setDefaultCapable(true);
        okButton.setText(tDlglabels[2]);

        // OK is added first, so the right-aligned FlowLayout places it to the left of Cancel.
        bottomPanel.add(okButton);
        bottomPanel.add(cancelButton);

        // These three label strings act as the BorderLayout constraints for the toolbar, the
        // scrolling table and the button row.
        this.getContentPane().add(toolbar, tDlglabels[0]);
        this.getContentPane().add(pane, tDlglabels[4]);
        this.getContentPane().add(bottomPanel, tDlglabels[3]);
        // pack resizes the dialog to its components' preferred sizes, which replaces the width and
        // height given to the constructor; the location was already computed from that earlier
        // size.
        this.pack();
    }





    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        // Runs after the default processing. dispose releases the window, and because the dialog
        // is modal this also returns control to the code that showed it.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            dispose();
        }
        e.getID();

    }

    public void load(String title, Vector items, String format) {
        // readOnly is passed to the table before loadTable runs, so the table already has it while
        // loading.
        table.readOnly = readOnly;

        table.loadTable(title, items, format);

    }


    public Vector getRows() {
        // Returns the table's items reference itself, so the caller and the table share the same
        // Vector object.
        return table.items;

    }


}
