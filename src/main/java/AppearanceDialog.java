/*
 * A modal dialog lets the user choose a look-and-feel, a font family and size, and several swatch
 * colors, and it records each choice in the settings Hashtable handed in by the owner frame. The
 * constructor sizes and centers the dialog, then initComponents fills the combos, calls
 * restoreColors to select saved values and to fill in missing color entries, and places every
 * component with absolute bounds. Listeners and actions created in field initializers call back
 * into onLookAndFeelChanged, onFontChanged and onSizeChanged, which write the new value into
 * settings at once. All visible text and settings keys come from the static strings table, which
 * the class's static initializer fills before any instance field initializer reads it.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

public class AppearanceDialog extends JDialog 
{
    /**
     * Used as the dialog's parent in the super call and as the reference window for centering.
     */
    MainFrame3 owner;
    JPanel contentPane;
    public boolean accepted = false;
    /**
     * Shared with the caller and changed in place: the selection handlers put values into it as
     * soon as a combo changes, before OK or Cancel is pressed.
     */
    Hashtable settings;
    /**
     * Starting colors before restoreColors runs; swatch2 through swatch5 match the fallback
     * branches that restoreColors and onLookAndFeelChanged use when no special look-and-feel name
     * matches. Nothing in this class assigns swatch1Color again.
     */
    Color swatch1Color = new Color(216, 233, 253);
    Color swatch2Color = new Color(61, 178, 61); 
    Color swatch3Color = Color.white;
    Color swatch4Color = new Color(2, 106, 254);
    Color swatch5Color = Color.white;
    /**
     * Each action is given this dialog so it can call back into it; field initializers run in
     * declaration order, so these actions exist before the buttons below are built from them.
     */
    Action swatch1Action = new ForegroundColorAction(this);
    Action swatch2Action = new BackgroundColorAction(this);
    Action swatch3Action = new AccentColorAction(this);
    Action swatch4Action = new ChooseBackgroundAction(this);
    Action swatch5Action = new Swatch5Action(this);
    Action cancelAction = new CancelAction16(this);
    Action okAction = new OkAction13(this);
    JLabel lafLabel = new JLabel();
    JComboBox lafCombo = new JComboBox();
    JLabel lafCaption = new JLabel();
    JLabel fontCaption = new JLabel();
    JComboBox fontCombo = new JComboBox();
    /**
     * Reads the static strings table from an instance initializer, which works because the static
     * block has finished before any instance is created; the first two entries are blank.
     */
    String[] sizeItems = {"", "", strings[19], strings[25], strings[22], strings[23], strings[28], strings[5]};
    JComboBox sizeCombo = new JComboBox(sizeItems);
    JLabel swatch1Label = new JLabel();
    JButton swatch1Button = new JButton(swatch1Action);
    JLabel swatch2Label = new JLabel();
    JButton swatch2Button = new JButton(swatch2Action);
    JLabel swatch3Label = new JLabel();
    JButton swatch3Button = new JButton(swatch3Action);
    JLabel swatch4Label = new JLabel();
    JButton swatch4Button = new JButton(swatch4Action);
    JLabel swatch5Label = new JLabel();
    JButton swatch5Button = new JButton(swatch5Action);
    JButton okButton = new JButton(okAction);
    JButton cancelButton = new JButton(cancelAction);
    JPanel colorPanel = new JPanel();

    /**
     * Passing true to super makes the dialog modal.
     */
    public AppearanceDialog(MainFrame3 frame, Hashtable settings)
    {
        super(frame, strings[4], true);
        this.setResizable(false);
        this.owner = frame;
        this.settings = settings;
        this.setSize(new Dimension(315, 315));
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension diagSize = this.getSize();
        if(diagSize.height > screenSize.height) diagSize.height = screenSize.height;
        if(diagSize.width > screenSize.width) diagSize.width = screenSize.width;
        // The window is placed relative to the owner frame by the helper rather than by
        // setLocationRelativeTo.
        setLocation(SettingsUtil.getCenteredLocation(this, frame)); 
        // Any exception from building the components is printed and swallowed, so the dialog is
        // still constructed even if layout stopped partway.
        try
        {
            initComponents();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * With a null layout, each component appears only where its explicit setBounds puts it; the
     * look-and-feel and font combos get entries only when AppConfig returns a non-null resolver
     * array.
     */
    private void initComponents() throws Exception
    {
        this.contentPane = (JPanel)this.getContentPane();
        this.contentPane.setLayout(null);
        WindowBinder.bindWindow(this, this.cancelButton);
        SettingsUtil[] resolvers = AppConfig.getResolvers();
        UIManager.LookAndFeelInfo[] lafInfos = UIManager.getInstalledLookAndFeels();
        // The first look-and-feel entry comes from the table, ahead of the names of every
        // installed look-and-feel.
        this.lafCombo.addItem(strings[24]);
        for(int i = 0; resolvers != null && i < lafInfos.length; i++)
        {
            lafCombo.addItem(lafInfos[i].getName());
        }
        if(resolvers != null)
        {
            String[] fontFamilies = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
            // A blank first font entry precedes the family names.
            this.fontCombo.addItem("");
            for(int i = 0; resolvers != null && i < fontFamilies.length; i++)
            {
                fontCombo.addItem(fontFamilies[i]);
            }
        }
        // Runs before the combo listeners are added below, so the selections it makes cannot reach
        // the change handlers, which would reset every swatch color to its look-and-feel default.
        this.restoreColors();
        if(resolvers != null)
        {
            String lafName = UIManager.getLookAndFeel().getName();
            // When the current look-and-feel's name matches this table entry, the label shows the
            // system look-and-feel class name instead.
            if(lafName.equals(strings[30]))
            {
                lafName = "" + strings[7] + UIManager.getSystemLookAndFeelClassName() + "";
            }
            lafLabel.setText(strings[8] + lafName);
            lafLabel.setBounds(64, 5, 240, 18);
            lafCaption.setText(strings[17]);
            lafCaption.setBounds(new Rectangle(20, 24, 64, 17));
            lafCombo.setBounds(new Rectangle(84, 23, 157, 20));
            lafCombo.addActionListener(new LafSelectionListener(this));
            fontCaption.setText(strings[15]);
            fontCaption.setBounds(new Rectangle(41, 45, 43, 18));
            fontCombo.setBounds(new Rectangle(84, 45, 157, 20));
            fontCombo.addActionListener(new FontSelectionListener(this));
            sizeCombo.setBounds(new Rectangle(240, 45, 53, 20));
            sizeCombo.addActionListener(new SizeSelectionListener(this));
            // An etched border titled with a table entry frames the color swatches.
            colorPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), strings[13], TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION));
            colorPanel.setBounds(new Rectangle(18, 77, 279, 157));
            colorPanel.setLayout(null);
            // A null family gives the default logical font at plain 10 point for the swatch
            // labels.
            Font smallFont = new Font(null, Font.PLAIN, 10);
            // Swatches stack 20 pixels apart starting at y=29 (29, 49, 69, 89, 109); each button
            // is 20x12 at x=25, and its label starts at x=51, 6 pixels past the button's right
            // edge (25+20).
            swatch1Button.setBounds(new Rectangle(25, 29, 20, 12));
            swatch1Button.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
            // Turning off content-area fill while keeping the button opaque makes the background
            // color paint as a solid block, so the button shows its swatch color.
            swatch1Button.setContentAreaFilled(false);
            swatch1Button.setOpaque(true);
            swatch1Button.setBackground(swatch1Color);
            swatch1Label.setText(strings[27]);
            swatch1Label.setBounds(new Rectangle(51, 27, 103, 15));
            swatch1Label.setFont(smallFont);
            swatch2Button.setBounds(new Rectangle(25, 49, 20, 12));
            swatch2Button.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
            swatch2Button.setContentAreaFilled(false);
            swatch2Button.setOpaque(true);
            swatch2Button.setBackground(swatch2Color);
            swatch2Label.setText(strings[1]);
            swatch2Label.setBounds(new Rectangle(51, 47, 103, 15));
            swatch2Label.setFont(smallFont);
            swatch3Button.setBounds(new Rectangle(25, 69, 20, 12));
            swatch3Button.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
            swatch3Button.setContentAreaFilled(false);
            swatch3Button.setOpaque(true);
            swatch3Button.setBackground(swatch3Color);
            swatch3Label.setText(strings[18]);
            swatch3Label.setBounds(new Rectangle(51, 67, 102, 15));
            swatch3Label.setFont(smallFont);
            swatch4Button.setBounds(new Rectangle(25, 89, 20, 12));
            swatch4Button.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
            swatch4Button.setContentAreaFilled(false);
            swatch4Button.setOpaque(true);
            swatch4Button.setBackground(swatch4Color);
            swatch4Label.setText(strings[26]);
            swatch4Label.setBounds(new Rectangle(51, 87, 103, 15));
            swatch4Label.setFont(smallFont);
            swatch5Button.setBounds(new Rectangle(25, 109, 20, 12));
            swatch5Button.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
            swatch5Button.setContentAreaFilled(false);
            swatch5Button.setOpaque(true);
            swatch5Button.setBackground(swatch5Color);
            swatch5Label.setText(strings[3]);
            swatch5Label.setBounds(new Rectangle(51, 107, 102, 15));
            swatch5Label.setFont(smallFont);
            okButton.setBounds(new Rectangle(148, 246, 80, 24));
            okButton.setText(strings[10]);
            okButton.setMargin(new Insets(2, 2, 2, 2));
            // Neither button may become the root pane's default button, so Enter does not trigger
            // OK or Cancel through that route.
            okButton.setDefaultCapable(false);
            cancelButton.setBounds(new Rectangle(235, 246, 60, 24));
            cancelButton.setText(strings[6]);
            cancelButton.setMargin(new Insets(2, 2, 2, 2));
            cancelButton.setDefaultCapable(false);
            contentPane.add(lafLabel, null);
            contentPane.add(lafCombo, null);
            contentPane.add(lafCaption, null);
            contentPane.add(fontCaption, null);
            contentPane.add(fontCombo, null);
            contentPane.add(sizeCombo, null);
            colorPanel.add(swatch1Label, null);
            colorPanel.add(swatch1Button, null);
            colorPanel.add(swatch2Label, null);
            colorPanel.add(swatch2Button, null);
            colorPanel.add(swatch3Button, null);
            colorPanel.add(swatch3Label, null);
            colorPanel.add(swatch4Button, null);
            colorPanel.add(swatch4Label, null);
            colorPanel.add(swatch5Button, null);
            colorPanel.add(swatch5Label, null);
            contentPane.add(okButton, null);
            contentPane.add(cancelButton, null);
            contentPane.add(colorPanel, null);
        }
    }

    /**
     * After normal processing, a closing request disposes the dialog, so the window is released
     * whatever the default close operation is.
     */
    @Override
    protected void processWindowEvent(WindowEvent e)
    {
        super.processWindowEvent(e);
        if(e.getID() == WindowEvent.WINDOW_CLOSING)
        {
            this.dispose();
        }
        int dummy = e.getID();
    }

    /**
     * For each combo, selects the saved setting or a fallback item, then stores the look-and-feel
     * combo's text under its own key. Each of swatches 2, 4, 3 and 5 then takes its saved color
     * when present; otherwise it gets a default chosen by look-and-feel name, and that default is
     * written back, so every branch leaves a color entry in settings. Any exception ends the
     * method silently and leaves whatever was set so far.
     */
    void restoreColors()
    {
        SettingsUtil[] resolvers = AppConfig.getResolvers();
        try
        {
            AppearanceDialog appearancedialog = this;
            ClassLoader classloader = appearancedialog.getClass().getClassLoader();
            SettingsUtil.selectComboItem(this.settings, strings[20], this.lafCombo, strings[30]);
            SettingsUtil.selectComboItem(this.settings, strings[35], this.fontCombo, "");
            SettingsUtil.selectComboItem(this.settings, strings[31], this.sizeCombo, strings[2]);
            // The cast assumes the combo holds only String items, which initComponents ensures.
            String lafName = (String)this.lafCombo.getSelectedItem();
            this.settings.put(strings[32], lafName);
            String colorString = (String)this.settings.get(strings[29]);
            // Example: with no saved entry and a look-and-feel name matching neither special name,
            // the button turns (61, 178, 61) and that color is saved as a string.
            if(colorString != null)
            {
                this.swatch2Color = FileUtils.parseColor(colorString);
                this.swatch2Button.setBackground( this.swatch2Color);
            }
            else if(lafName.equals(strings[12]))
            {
                this.swatch2Color =  new Color(161, 161, 212);
                this.swatch2Button.setBackground( this.swatch2Color);
                this.settings.put(strings[29], FileUtils.colorToString( this.swatch2Color));
            }
            else if(lafName.equals(strings[14]))
            {
                this.swatch2Color =  new Color(216, 166, 187);
                this.swatch2Button.setBackground( this.swatch2Color);
                this.settings.put(strings[29], FileUtils.colorToString( this.swatch2Color));
            }
            else
            {
                this.swatch2Color =  new Color(61, 178, 61);
                this.swatch2Button.setBackground( this.swatch2Color);
                this.settings.put(strings[29], FileUtils.colorToString( this.swatch2Color));
            }
            // The same saved-or-default pattern repeats for the fourth swatch, keyed on different
            // look-and-feel names.
            colorString = (String)this.settings.get(strings[16]);
            if(colorString != null)
            {
                this.swatch4Color = FileUtils.parseColor(colorString);
                this.swatch4Button.setBackground(this.swatch4Color);
            }
            else if(lafName.equals(strings[9]))
            {
                this.swatch4Color =  new Color(204, 204, 255);
                this.swatch4Button.setBackground( this.swatch4Color);
                this.settings.put(strings[16], FileUtils.colorToString( this.swatch4Color));
            }
            else if(lafName.equals(strings[21]))
            {
                this.swatch4Color = Color.white;
                this.swatch4Button.setBackground( this.swatch4Color);
                this.settings.put(strings[16], FileUtils.colorToString( this.swatch4Color));
            }
            else
            {
                this.swatch4Color =  new Color(2, 106, 254);
                this.swatch4Button.setBackground(this.swatch4Color);
                this.settings.put(strings[16], FileUtils.colorToString( this.swatch4Color));
            }
            // The third swatch falls back to black for either special look-and-feel and to white
            // otherwise.
            colorString = (String)this.settings.get(strings[33]);
            if(colorString != null)
            {
                this.swatch3Color = FileUtils.parseColor(colorString);
                this.swatch3Button.setBackground( this.swatch3Color);
            }
            else if(lafName.equals(strings[9]))
            {
                this.swatch3Color = Color.black;
                this.swatch3Button.setBackground( this.swatch3Color);
                this.settings.put(strings[33], FileUtils.colorToString( this.swatch3Color));
            }
            else if(lafName.equals(strings[21]))
            {
                this.swatch3Color = Color.black;
                this.swatch3Button.setBackground( this.swatch3Color);
                this.settings.put(strings[33], FileUtils.colorToString( this.swatch3Color));
            }
            else
            {
                this.swatch3Color = Color.white;
                this.swatch3Button.setBackground( this.swatch3Color);
                this.settings.put(strings[33], FileUtils.colorToString( this.swatch3Color));
            }
            // The fifth swatch follows the same black-or-white fallback as the third.
            colorString = (String)this.settings.get(strings[34]);
            if(colorString != null)
            {
                this.swatch5Color = FileUtils.parseColor(colorString);
                this.swatch5Button.setBackground( this.swatch5Color);
            }
            else if(lafName.equals(strings[9]))
            {
                this.swatch5Color = Color.black;
                this.swatch5Button.setBackground( this.swatch5Color);
                this.settings.put(strings[34], FileUtils.colorToString( this.swatch5Color));
            }
            else if(lafName.equals(strings[21]))
            {
                this.swatch5Color = Color.black;
                this.swatch5Button.setBackground( this.swatch5Color);
                this.settings.put(strings[34], FileUtils.colorToString( this.swatch5Color));
            }
            else
            {
                this.swatch5Color = Color.white;
                this.swatch5Button.setBackground( this.swatch5Color);
                this.settings.put(strings[34], FileUtils.colorToString( this.swatch5Color));
            }
        }
        catch(Exception exception) { }
    }

    /**
     * Always overwrites swatches 2 to 5 with the defaults for the newly chosen look-and-feel and
     * stores them at once, discarding any custom colors; swatch1 is untouched. Example: choosing
     * the strings[21] entry gives (216, 166, 187), (178, 77, 122), black and white.
     */
    void onLookAndFeelChanged(ActionEvent e)
    {
        // Focus moves to the Cancel button after each combo change.
        cancelButton.requestFocus(false);
        String selectedLafName = (String)lafCombo.getSelectedItem();
        SettingsUtil[] resolvers = AppConfig.getResolvers();
        settings.put(strings[32], selectedLafName);
        if(selectedLafName.equals(strings[9]))
        {
            swatch2Color =  new Color(161, 161, 212);
            swatch4Color =  new Color(204, 204, 255);
        }
        else if(selectedLafName.equals(strings[21]))
        {
            swatch2Color =  new Color(216, 166, 187);
            swatch4Color = new Color(178, 77, 122);
        }
        else
        {
            swatch2Color =  new Color(61, 178, 61);
            swatch4Color = new Color(2, 106, 254);
        }
        swatch2Button.setBackground(swatch2Color);
        swatch4Button.setBackground(swatch4Color);
        settings.put(strings[29], FileUtils.colorToString(swatch2Color));
        settings.put(strings[16], FileUtils.colorToString(swatch4Color));
        // The third and fifth swatches are set in a separate pass, with black and white assigned
        // in opposite ways for the two special look-and-feels.
        if(selectedLafName.equals(strings[9]))
        {
            swatch3Color = Color.white;
            swatch5Color = Color.black;
        }
        else if(selectedLafName.equals(strings[21]))
        {
            swatch3Color = Color.black;
            swatch5Color = Color.white;
        }
        else
        {
            swatch3Color = Color.white;
            swatch5Color = Color.white;
        }
        swatch3Button.setBackground(swatch3Color);
        swatch5Button.setBackground(swatch5Color);
        settings.put(strings[33], FileUtils.colorToString(swatch3Color));
        settings.put(strings[34], FileUtils.colorToString(swatch5Color));
    }

    /**
     * Stores the selected family, possibly the blank entry, under its own key; Hashtable rejects
     * null values, so this relies on the combo having a selection.
     */
    void onFontChanged(ActionEvent e)
    {
        cancelButton.requestFocus(false);
        settings.put(strings[0], fontCombo.getSelectedItem());
    }

    /**
     * Stores the selected size entry; the size combo always holds the items from sizeItems.
     */
    void onSizeChanged(ActionEvent e)
    {
        cancelButton.requestFocus(false);
        settings.put(strings[11], sizeCombo.getSelectedItem());
    }

    /**
     * Holds all dialog text and settings keys, indexed by position throughout the class and filled
     * once by the static block below.
     */
    private static final String[] strings;
    // Decodes the string table from two length-prefixed segments.
    static
    {
        // Fills up to 36 slots in order; a piece's length comes from the char before it, and the
        // starting length comes from typeChar.
        String[] decoded = new String[36];
        int stringIndex = 0;
        String data = "";
        int dataLen = data.length();
        char typeChar = '\b';
        // Starting at -1 makes the first increment land on index 0, so the first piece starts at
        // the beginning of the data.
        int index = -1;
        int segmentKey = 10;
        boolean lastSegment = false;
        while(dataLen > 0)
        {
            index++;
            // In arithmetic a char widens to int, so typeChar serves as the piece's length.
            String s = data.substring(index, index + typeChar);
            char[] array = s.toCharArray();
            int i = 0;
            // The do-while runs its body before checking the length, so each piece must be at
            // least one char long.
            do
            {
                int mask;
                // The mask cycles through seven values by position, and each is combined with the
                // current segment's key.
                switch(i % 7)
                {
                case 0:
                    mask = 109;
                    break;
                case 1:
                    mask = 28;
                    break;
                case 2:
                    mask = 48;
                    break;
                case 3:
                    mask = 127;
                    break;
                case 4:
                    mask = 71;
                    break;
                case 5:
                    mask = 100;
                    break;
                default:
                    mask = 54;
                    break;
                }
                // The compound XOR narrows back to char implicitly, and applying the same key
                // twice restores the original, so one routine both encodes and decodes.
                array[i] ^= segmentKey ^ mask;
                i++;
            }
            while(i < array.length);
            // intern returns the canonical shared instance for the decoded text.
            decoded[stringIndex++] = new String(array).intern();
            // This skips past the decoded piece so that index points at the next length char.
            index += typeChar;
            if(index < dataLen)
            {
                typeChar = data.charAt(index);
                continue;
            }
            // The loop stops once the second segment is used up.
            if(lastSegment)
            {
                break;
            }
            // This switches to the second segment, which has its own starting length and key;
            // index is reset to -1 for the same reason as before.
            data = "";
            dataLen = data.length();
            typeChar = '\u0012';
            index = -1;
            segmentKey = 104;
            lastSegment = true;
        }
        strings = decoded;
    }
}
