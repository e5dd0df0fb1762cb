/*
 * Builds a resizable, non-modal dialog whose content pane holds one DetailPanel3 in a
 * BorderLayout, and setConfig hands a ChartDataFile to that panel. The static block fills the
 * string table when the class initialises, before any constructor runs. The constructor sets the
 * title, icon and size from that table, then calls initContent. setConfig relies on the content
 * field that initContent sets.
 */
import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Main dialog.
 */
public class HostDialog extends JDialog
{
    // Size.
    int width = 440;
    int height = 600;

    DetailPanel3 content;

    // Text table.
    private static final String[] strings;

    // Decodes the text table.
    static
    {
        String[] decoded = new String[3];
        int count = 0;
        int[] mask = new int[] {75, 87, 95, 24, 36, 2, 42};
        String packed = "";
        int packedLength = "".length();
        int chunkLength = '\n';
        int key = 33;
        int pos = -1;
        while (packedLength > 0)
        {
            // Steps past the length character that ended the previous chunk, so each substring
            // starts at the first character of its chunk.
            pos++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            do
            {
                // Each character is XORed with the key XOR a mask entry, and the mask repeats
                // every 7 characters, so index 8 uses mask[1].
                chars[index] = (char)(chars[index] ^ (key ^ mask[index % 7]));
                index++;
            }
            while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((pos += chunkLength) < packedLength)
            {
                // The character right after each chunk gives the length of the next chunk.
                chunkLength = packed.charAt(pos);
                continue;
            }
            break;
        }
        strings = decoded;
    }

    /**
     * Construct.
     */
    public HostDialog()
    {
        setTitle(strings[0]);
        // The icon is loaded as a classpath resource, and only when index 2 of the table is
        // non-null.
        if (strings[2] != null) setIconImage(getToolkit().getImage(getClass().getResource(strings[2])));
        super.setResizable(true);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        setModal(false);
        // Excluded from application-modal blocking, so this dialog keeps taking input while
        // another modal dialog is open.
        setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
        setSize(width, height);
        
        try {initContent();}
        catch (Exception x) {x.printStackTrace();}
    }
    
    /**
     * Window events.
     */
    @Override
    protected void processWindowEvent(WindowEvent e)
    {
        super.processWindowEvent(e);
        // With DO_NOTHING_ON_CLOSE set, this dispose is what closes the window.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) this.dispose();
    }

    /**
     * Initialize contents.
     */
    private void initContent()
    {
        JPanel panel = (JPanel)getContentPane();
        panel.setLayout(new BorderLayout());
        content = new DetailPanel3();
        // The table entry is used as the BorderLayout constraint for the panel.
        panel.add(content, strings[1]);
    }
    
    /**
     * Set configuration.
     */
    public void setConfig(ChartDataFile config)
    {
        content.showDetail(config);
    }
}
