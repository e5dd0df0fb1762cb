/*
 * Builds a status bar panel in a BorderLayout with three parts: a button bound to a
 * ControllerRunAction, an InfoPanel with three labels, and an icon-only button. The button text
 * prefix and the layout constraints come from a string table filled once in the static
 * initializer. After construction, callers drive the panel through updateIcon, setStatus, setLabel
 * and setErrorMessage, each of which writes to one of these components.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

public class ControlPanel extends JPanel
{
//===========================================================================
// instance variables
//===========================================================================

    MainFrame3 owner;

    InfoPanel statusPanel = new InfoPanel();
    JButton iconButton = new JButton();
    /**
     * Field initializers run in textual order, so this action exists before actionButton below is
     * built from it; the action is given this panel.
     */
    Action action = new ControllerRunAction(this);
    JButton actionButton = new JButton(action);

    BorderLayout layout = new BorderLayout();

    /**
     * Slots 0 to 3 are read by initUi: slot 0 prefixes the button text, and slots 1 to 3 are the
     * BorderLayout constraints.
     */
    private static final String[] m_Strs;

    static
    {
        String strArr[] = new String[4];
        int nTokCount = 0;
        String strOvCur = "";
        int strOvCurLen = strOvCur.length();
        // Each segment's length sits in the character just before it; this first length covers the
        // first segment.
        char ch = (char)0x03;
        int cp = -1;
        int key = 78;
        while (strOvCurLen > 0) {
            ++cp;
            char[] aCurr = strOvCur.substring( cp, cp+ch ).toCharArray();
            int sc = 0;
            do {
                char cch = aCurr[sc];
                // Each character is XORed with the key and one of seven constants, chosen by its
                // position within the segment modulo 7.
                switch( sc%7 ) {
                case 0: cch ^= key ^ 113; break;
                case 1: cch ^= key ^ 119; break;
                case 2: cch ^= key ^ 37; break;
                case 3: cch ^= key ^ 55; break;
                case 4: cch ^= key ^ 47; break;
                case 5: cch ^= key ^ 84; break;
                default: cch ^= key ^ 35; break;
                }
                aCurr[ sc ] = cch;
                ++sc;
            } while ( sc < aCurr.length );
            strArr[ nTokCount++ ] = new String( aCurr ).intern();
            // Moves past the segment just read; if data is left, the character there is the next
            // segment's length.
            if ((cp += (int)ch) < strOvCurLen) {
                ch = strOvCur.charAt(cp);
                continue;
            }
            // The key only becomes 113 after the first block is done, so this stops the loop after
            // the second block.
            if ( key == 113 )
                break;
            // second block of strings, decoded with another key
            strOvCur = "";
            strOvCurLen = strOvCur.length();
            ch = (char)0x06;
            cp = -1;
            key = 113;
        }
        m_Strs = strArr;
    }
//===========================================================================
// 
//===========================================================================
    public ControlPanel(MainFrame3 inOwner)
    {

        // Any exception from initUi is printed and not rethrown, so construction can still finish
        // with a partly built panel.
        try
        {
            owner = inOwner;
            initUi();
        }
        catch (Exception uiException)
        {
            uiException.printStackTrace();
        }
    }
//-------------------------------------------------------------------------
    private void initUi() throws Exception
    {
        setLayout(layout);

        iconButton.setBorder(null);
        iconButton.setPreferredSize(new Dimension(60, 21));
        iconButton.setFocusable(false);
        iconButton.setContentAreaFilled(false);
        iconButton.setOpaque(true);

        // Sets the initial icon to "no status" before the panel is shown.
        updateIcon(0);

        actionButton.setBorder(null);
        actionButton.setPreferredSize(new Dimension(80, 21));
        actionButton.setFocusable(false);
        actionButton.setContentAreaFilled(false);
        actionButton.setOpaque(true);
        // The button text is the table prefix followed by AppConfig.vendor.
        actionButton.setText(m_Strs[0]+AppConfig.vendor);

        add(actionButton, m_Strs[3]);
        add(statusPanel, m_Strs[2]);
        add(iconButton, m_Strs[1]);

    }
//-------------------------------------------------------------------------
    public void updateIcon(int inStatusIndex)
    {
        // Index 0 selects the no-status icon and 1 the success icon; any other value gets the
        // error icon. If getResolvers returns null, indexes 0 and 1 also fall through and end on
        // the error icon.
        SettingsUtil[] aca = AppConfig.getResolvers();
        if (inStatusIndex == 0)
        {
            iconButton.setIcon(Icons.noStatusIcon);
            if( aca != null )
                return;
        }
        if (inStatusIndex == 1)
        {
            iconButton.setIcon(Icons.successIcon);
            if( aca != null )
                return;
        }
        iconButton.setIcon(Icons.errorIcon);
    }
//-------------------------------------------------------------------------
    public void setStatus(String inMessage,
                          Color inColor)
    {
        // A null message becomes empty and a null colour becomes the panel's own background; the
        // leading space pads the text away from the label edge.
        String strMessage = (inMessage != null) ? inMessage : "";
        statusPanel.wideLabel.setText(" " + strMessage);
        statusPanel.wideLabel.setBackground((inColor != null) ? inColor : this.getBackground());
        statusPanel.wideLabel.setToolTipText(strMessage);
    }
//-------------------------------------------------------------------------
    public void setLabel(String inMessage)
    {
        SettingsUtil[] aca = AppConfig.getResolvers();
        // For null or empty input the tooltip is cleared; " " + null shows as " null" under Java
        // string concatenation.
        if ((inMessage == null) || (inMessage.equals("")))
        {
            statusPanel.plainLabel.setText(" " + inMessage);
            statusPanel.plainLabel.setToolTipText("");
            if( aca != null )
            return;
        }
        statusPanel.plainLabel.setText(" " + inMessage);
        statusPanel.plainLabel.setToolTipText(inMessage);
    }
//-------------------------------------------------------------------------
    public void setErrorMessage(String inMessage)
    {
        SettingsUtil[] aca = AppConfig.getResolvers();
        if ((inMessage == null) || (inMessage.equals("")))
        {
            statusPanel.narrowLabel.setText(" " + inMessage);
            statusPanel.narrowLabel.setForeground(Color.black);
            statusPanel.narrowLabel.setToolTipText("");
            if( aca != null )
            return;
        }
        // Non-empty errors turn red, while the empty branch above resets the foreground to black.
        statusPanel.narrowLabel.setForeground(Color.red);
        statusPanel.narrowLabel.setText(" " + inMessage);
        statusPanel.narrowLabel.setToolTipText(inMessage);
    }
}
