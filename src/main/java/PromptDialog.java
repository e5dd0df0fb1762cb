/*
 * Shows a modal dialog with a list of names from AppConfig.listener on the left and, on the right,
 * an editor pane showing the selected name's entries as formatted by PromptFormatter. Each
 * constructor sets exactly one of the two owner fields, plus the advanced flag. buildLayout then
 * assembles a split pane and a button row. When advanced is false, a tool bar is added and only
 * the accept button appears; otherwise the cancel button is shown and there is no tool bar. reload
 * fills the list and previews the first name. Mouse clicks on the list go to a ListClickListener,
 * and updateSelectionOf lets outside code refresh the preview from the current selection.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;

/**
 * Dialog with a list of entries and a preview of the selected entry.
 */

public class PromptDialog
    extends JDialog {
    /**
     * Set only by the MainFrame3 constructor; it is null when the dialog is owned by a MainFrame2.
     */
    MainFrame3
        ownerFrame;

	
	/**
	 * Set only by the MainFrame2 constructor; the other owner field is then null.
	 */
	MainFrame2
    ownerDialog;
	
    /**
     * Chosen at construction and read only by buildLayout: true shows a cancel button and a
     * different accept caption, while false adds the tool bar instead.
     */
    boolean
        advanced = false;
    public int
        selectedIndex = -1;
    /**
     * Public result flag, forced to false when the window is closed from the title bar.
     */
    public boolean
        confirmed = false;
    /**
     * Names shown in the list, replaced on every reload and never null after one.
     */
    Vector
        items;
    /**
     * Action panel built with this dialog; it is placed in the window only when advanced is false.
     */
    ItemActionPanel
        toolBar;
    JButton
        headerButton = new JButton();
    JList
        list;
    JScrollPane
        listScroll;
    /**
     * Preview area whose content type comes from the string table; its text is replaced for each
     * item shown.
     */
    JEditorPane
        textPane = new JEditorPane();
    JScrollPane
        textScroll;
    JSplitPane
        splitPane;

    int
        preferredWidth = 300;

    /**
     * Created during field initialization, before any constructor body runs, so buildLayout can
     * restyle the buttons.
     */
    Action
        okAction = new PromptConfirmAction(this);
    JButton
        okButton = new JButton(okAction);
    Action
        cancelAction = new DismissPromptAction(this);
    JButton
        cancelButton = new JButton(cancelAction);
    
    /**
     * Titles, captions, layout constraints and the preview content type, filled once at class load
     * and read by fixed index.
     */
    private final static String[] strings;
    static {
        // Two packed sections, each a run of length-prefixed XOR-encoded pieces
        String[] decoded = new String[12];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        // Length of the first piece; later lengths are read from the character that follows each
        // piece.
        char pieceLength = '\005';
        // XORed with the position mask to give the value each character is flipped with.
        int segmentKey = 43;
        boolean lastSection = false;
        // Starts at -1 so the first increment points at the first character and later increments
        // step past each length character.
        int pos = -1;
        while (packedLength > 0) {
            pos++;
            char[] chars = packed.substring(pos, pos + pieceLength).toCharArray();
            int n = 0;
            do {
                int mask;
                // Seven masks repeat by position within a piece.
                switch (n % 7) {
                    case 0:
                        mask = 58;
                        break;
                    case 1:
                        mask = 10;
                        break;
                    case 2:
                        mask = 8;
                        break;
                    case 3:
                        mask = 4;
                        break;
                    case 4:
                        mask = 58;
                        break;
                    case 5:
                        mask = 107;
                        break;
                    default:
                        mask = 47;
                        break;
                }
                chars[n] = (char) (chars[n] ^ (segmentKey ^ mask));
                n++;
            } while (n < chars.length);
            decoded[count++] = new String(chars).intern();
            // If more data remains in this section, the next character is a length; otherwise the
            // loop moves to the second section or stops.
            if ((pos += pieceLength) < packedLength) {
                pieceLength = packed.charAt(pos);
                continue;
            }
            if (lastSection) {
                break;
            }
            // Second section: fresh data, a new piece length and a new key, with reading
            // restarting at its first character.
            packed = "";
            packedLength = packed.length();
            pieceLength = '\017';
            segmentKey = 100;
            lastSection = true;
            pos = -1;
        }
        strings = decoded;
    }
    /**
     * Constructor
     *
     * @param dlg owner frame
     * @param adv whether the second button is shown instead of the tool bar
     */
    public PromptDialog(MainFrame3 dlg, boolean adv) {
        // Modal, titled from the string table and centred on the owner window.
        super(dlg, strings[10], true);
        super.setResizable(true);
        ownerFrame = dlg;
        ownerDialog = null;
        advanced = adv;
        // Both constructors start at a fixed 600 by 600 size.
        this.setSize(600,600);
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension s = this.getSize();
        if (s.height > d.height) {
            s.height = d.height;
        }
        if (s.width > d.width) {
            s.width = d.width;
        }
        this.setLocation(SettingsUtil.centeredLocation(this, dlg));
        try {
            buildLayout();
        }
        catch (Exception e) {
            // Layout failures are only printed; construction continues.
            e.printStackTrace();
        }
    }

    
    /**
     * Constructor
     *
     * @param dlg owner window
     * @param adv whether the second button is shown instead of the tool bar
     */
    public PromptDialog(MainFrame2 dlg, boolean adv) {
        // Same setup as the MainFrame3 constructor, with the other owner type and a different
        // title entry.
        super(dlg, strings[9], true);
        super.setResizable(true);
        ownerFrame = null;
        ownerDialog = dlg;
        advanced = adv;
        this.setSize(600, 600);
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension s = this.getSize();
        if (s.height > d.height) {
            s.height = d.height;
        }
        if (s.width > d.width) {
            s.width = d.width;
        }
        this.setLocation(SettingsUtil.centeredLocation(this, dlg));
        try {
            buildLayout();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void processWindowEvent(WindowEvent e) {
        // Superclass handling runs first so window listeners still receive the event; a close
        // request is then treated as a cancel.
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            confirmed = false;
            dispose();
        }
        e.getID();
    }

    /**
     * Layout constructor
     */
    private void buildLayout() {
        // Closing from the title bar is left to processWindowEvent, which clears confirmed and
        // disposes the dialog.
        this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        this.setLayout(new BorderLayout());
        toolBar = new ItemActionPanel(this);
        toolBar.setPreferredSize(new Dimension(1000, 27));
        JPanel leftPanel = new JPanel();
        leftPanel.setLayout(new BorderLayout());
        leftPanel.setPreferredSize(new Dimension(200,600));
        // The header button is styled as a flat, non-focusable caption above the list, with
        // colours from Theme.
        headerButton.setPreferredSize(new Dimension(200,18));
        headerButton.setText(strings[6]);
        headerButton.setFocusable(false);
        headerButton.setDefaultCapable(false);
        headerButton.setContentAreaFilled(false);
        headerButton.setOpaque(true);
        headerButton.setBorder(BorderFactory.createRaisedBevelBorder());
        headerButton.setBackground(Theme.headerBackground);
        headerButton.setForeground(Theme.headerForeground);
        list = new JList();
        // Single selection keeps getSelectedValue unambiguous for showItem and getSelected.
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        // Mouse clicks on the list go to a listener that holds this dialog.
        list.addMouseListener(new ListClickListener(this));
        listScroll = new JScrollPane(list);
        leftPanel.add(headerButton, strings[0]);
        leftPanel.add(listScroll, strings[11]);
        textPane.setBorder(BorderFactory.createRaisedBevelBorder());
        textPane.setContentType(strings[7]);
        textScroll = new JScrollPane(textPane);
        // The left side holds the header and list; the right side holds the scrolled preview.
        splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, leftPanel,
                                    textScroll);
        JPanel rightPanel = new JPanel();
        rightPanel.setLayout(new BorderLayout());
        JPanel buttonPanel = new JPanel();
        buttonPanel.setPreferredSize(new Dimension(600, 32));
        FlowLayout fl = new FlowLayout(FlowLayout.RIGHT);
        fl.setHgap(6);
        fl.setVgap(4);
        buttonPanel.setLayout(fl);
        int buttonWidth = 50;
        int buttonHeight = 25;
        cancelButton.setMargin(new Insets(2, 2, 2, 2));
        cancelButton.setText(strings[8]);
        cancelButton.setDefaultCapable(false);
        cancelButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));
        // The accept caption depends on advanced, and the cancel button is added only in advanced
        // mode.
        String acceptTitle = strings[3];
        if (advanced) {
            acceptTitle = strings[4];
        }
        okButton.setDefaultCapable(false);
        okButton.setMargin(new Insets(2, 2, 2, 2));
        okButton.setText(acceptTitle);
        okButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));
        // The accept button is added first, so it sits left of cancel in the right-aligned row.
        buttonPanel.add(okButton, null);
        if (advanced) {
            buttonPanel.add(cancelButton, null);
        }
        // Exactly one of the tool bar and the cancel button is placed, depending on advanced.
        if (!advanced) {
            this.add(toolBar, strings[1]);
        }
        this.add(splitPane, strings[2]);
        this.add(buttonPanel, strings[5]);
    }
    
    /**
     * Reloads content.
     */
    public void reload() {
        // Names are fetched again from AppConfig.listener on every reload; a null result becomes
        // an empty vector before it reaches setListData.
        items = AppConfig.listener.getNames();
        if (items == null) {
            items = new Vector();
        }
        list.setListData(items);
        // Selects and previews the first name; with an empty list, JList leaves nothing selected.
        list.setSelectedIndex(0);
        showItem(0);
    }

    private void updateSelection() {
        // Reads the list's current selection, which is -1 when nothing is selected, and refreshes
        // the preview.
        int i = list.getSelectedIndex();
        showItem(i);
    }

    private void showItem(int index) {
    	String name;
        try {
             // The name comes from the list's current selection rather than the index argument; if
             // reading or casting it throws, the first element of items is used instead.
             name = (String) list.getSelectedValue();
        } catch (Exception ex) {
             name = ( String) items.firstElement();
        }
        // Entries for the name are fetched from AppConfig.listener and passed, together with the
        // name, to the formatter.
        Vector data = AppConfig.listener.getEntries(name);
        showContent(name, data);
    }

    private void showContent(String itemName, Vector data) {
        // PromptFormatter builds the whole preview text, which replaces the pane's previous
        // content.
        String content = PromptFormatter.format(itemName, data);
        textPane.setText(content);
    }

    public String getSelected() {
    	String item;
        try {
            // Returns the selected name, or the first element of items if reading the selection
            // throws; JList gives null when nothing is selected.
            item = (String) list.getSelectedValue();
        } catch (Exception ex) {
            item = (String) items.firstElement();
        }
        return item;
    }

	/**
	 * Static route to the private updateSelection for code outside this class.
	 */
	static void updateSelectionOf(PromptDialog promptdialog) {
		promptdialog.updateSelection();
	}
}
