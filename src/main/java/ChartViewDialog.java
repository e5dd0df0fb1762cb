/*
 * Shows a resizable, non-modal dialog that holds a single CurvePlotPanel and passes grid data to
 * it. The constructor sizes and centers the window, then builds the layout. After that, showData
 * hands a GeoGrid to the panel, sets the window title and repaints. Because the default close
 * operation does nothing, closing is handled in processWindowEvent. The static block fills the
 * string table before any instance exists, since the title and the layout constraint are read from
 * it.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

public class ChartViewDialog extends JDialog {
    public MainFrame3 parent;
    public CurvePlotPanel contentPanel;
    
    private static int mode;
    
    private static final String[] strings;
    
    // the string table is stored XOR-masked, in chunks each preceded by its length
    static {
        int[] mask = { 78, 29, 30, 89, 27, 3, 107 };
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        int chunkLength = 6;
        int pos = -1;
        // This runs during class initialization, so getMode returns 118 until setMode is called
        // again.
        setMode(118);
        while (packedLength > 0) {
            pos++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            do {
                // Each char is XORed with 77 combined with the mask entry at its index modulo 7,
                // so the mask repeats every seven characters; the char after each chunk gives the
                // next chunk's length.
                chars[index] = (char) (chars[index] ^ (77 ^ mask[index % 7]));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            pos += chunkLength;
            if (pos >= packedLength)
                break;
            chunkLength = packed.charAt(pos);
        }
        strings = decoded;
    }
    
    public ChartViewDialog(MainFrame3 parent) {
        super(parent, strings[1], true);

        super.setResizable(true);
        // The superclass call asked for a modal dialog; this switches it to non-modal so the
        // parent frame stays usable while the chart is open.
        setModal(false);
        this.parent = parent;

        // Calculate size
        setSize(new Dimension(400, 400));
        Dimension dimScreen = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dimDialog = this.getSize();
        if (dimDialog.height > dimScreen.height)
            dimDialog.height = dimScreen.height;
        if (dimDialog.width > dimScreen.width)
            dimDialog.width = dimScreen.width;
        
        // Calculate location
        Point locFrame = SettingsUtil.centerLocation(this, parent);
        super.setLocation(locFrame);
        
        try {
            // A layout failure is printed and construction still completes.
            buildLayout();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    private void buildLayout() throws Exception {

        // Prevent closing
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        
        this.setLayout(new BorderLayout());
        contentPanel = new CurvePlotPanel(this);
        add(contentPanel, strings[0]);
    }
    
    /**
     * With DO_NOTHING_ON_CLOSE set, this override is what closes the window: on WINDOW_CLOSING it
     * releases resources and then disposes.
     */
    @Override
    protected void processWindowEvent(WindowEvent ev) {
        super.processWindowEvent(ev);
        int id = ev.getID();
        if (id == WindowEvent.WINDOW_CLOSING) {
            
            // Free any resources, etc.
            releaseResources();
            
            // Dispose
            dispose();
        }
    }

    /**
     * Needs contentPanel from buildLayout; the second setData argument is always null here.
     */
    public void showData(GeoGrid geoGrid) {
        contentPanel.setData(geoGrid, null);
        
        // set title
        setTitle(geoGrid.getName());
        contentPanel.repaint();
        
    }
    
    private void releaseResources() {
        
    }
    
    public static void setMode(int mode) { ChartViewDialog.mode = mode; }
    public static int getMode() { return mode; }
    /**
     * Example: with mode 118 this returns 0; with mode 0 it returns 76.
     */
    public static int getDefaultMode() { return getMode() == 0 ? 76 : 0; }
}
