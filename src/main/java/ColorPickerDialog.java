/*
 * Builds a modal, fixed-size window with a 6-by-8 grid of preset colour buttons and two wider
 * buttons below it, and keeps one current colour in selectedColor. Each constructor sets the title
 * and the owner-relative location, then calls buildLayout, which fills swatchColors before
 * creating one button per entry. setSelectedColor and chooseCustomColor both update selectedColor
 * and recolour the two lower buttons, picking black or white text by brightness. Titles, labels
 * and tooltip text come from the static strings table, which is built when the class loads.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

// Dialog with a grid of 48 colour swatches and a button for a custom colour.
public class ColorPickerDialog extends JDialog {
    JPanel contentPane;

    /**
     * Parallel to swatchButtons: entry idx is the swatch in row idx / 8 and column idx % 8.
     */
    Color[] swatchColors = new Color[48];
    JButton[] swatchButtons = new JButton[48];

    Border border1;

    /**
     * Stays null until buildLayout sets it to the first swatch.
     */
    public Color selectedColor = null;

    /**
     * One Action instance is shared by all 48 swatch buttons.
     */
    Action swatchAction = new ColorCellAction(this);
    JButton openButton = new JButton();
    JButton colorCell = new JButton();

    private static final String[] strings;

    // Decodes the encoded string table: each part is followed by the length of the next one.
    static {
        // Holds 7 entries, indexed 0 to 6 by the rest of the class.
        String[] decoded = new String[7];
        int count = 0;
        String blob = "";
        int blobLength = "".length();
        int partLength = 5;
        int pos = -1;
        int key = 92;
        boolean lastBlob = false;
        // Each pass takes partLength chars after pos, XORs each with key ^ maskAt(index), and
        // stores the interned result; the char just after a part gives the length of the next one.
        while (blobLength > 0) {
            pos++;
            char[] chars = blob.substring(pos, pos + partLength).toCharArray();
            int index = 0;
            do {
                chars[index] = (char) (chars[index] ^ (key ^ maskAt(index)));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            pos += partLength;
            if (pos < blobLength) {
                partLength = blob.charAt(pos);
                continue;
            }
            if (lastBlob) {
                break;
            }
            // When the first blob runs out, decoding restarts on a second blob with its own key
            // and first length; lastBlob makes the end of that second blob stop the loop.
            blob = "";
            blobLength = "".length();
            partLength = 3;
            pos = -1;
            key = 3;
            lastBlob = true;
        }
        strings = decoded;
    }

    /**
     * The mask repeats every 7 chars, so index 9 gets the same value as index 2, which is 25.
     */
    private static int maskAt(int index) {
        switch (index % 7) {
            case 0:
                return 48;
            case 1:
                return 7;
            case 2:
                return 25;
            case 3:
                return 56;
            case 4:
                return 65;
            case 5:
                return 5;
            default:
                return 14;
        }
    }

    public ColorPickerDialog(JFrame app) {
        // Modal dialog owned by a frame; the JDialog-owned constructor below differs only in owner
        // type and title entry.
        super(app, strings[0], true);
        this.setResizable(false);
        super.setLocation(SettingsUtil.centerOn(this, app));

        // Any exception from buildLayout is printed and swallowed, so the dialog can still be
        // shown partly built.
        try {  buildLayout(); }
        catch (Exception e)  { e.printStackTrace(); }
    }

    public ColorPickerDialog(JDialog app) {
        super(app, strings[6], true);
        this.setResizable(false);
        super.setLocation(SettingsUtil.centerOn(this, app));

        try {  buildLayout(); }
        catch (Exception e)  { e.printStackTrace(); }
    }

    private void buildLayout() throws Exception {
        initSwatches();

        // The default selection is white, the first swatch.
        selectedColor = swatchColors[0];

        contentPane = (JPanel)this.getContentPane();
        // With no layout manager, every child needs explicit bounds or it takes no space.
        contentPane.setLayout(null);

        this.setSize(new Dimension(197, 202));

        border1 = BorderFactory.createLineBorder(Color.gray,1);

        for (int i=0; i<6; i++) {
            for (int j=0; j<8; j++) {
                // Buttons are 16 px on a 22 px pitch, leaving 6 px gaps; for row i=2, column j=3:
                // idx 19, x 76, y 54. The last row ends at y 136, above the buttons at y 140.
                int idx = j+(i*8);
                int x = 10+(j*22);
                int y = 10+(i*22);
            
                swatchButtons[idx] = new JButton(swatchAction);
                swatchButtons[idx].setBounds(new Rectangle(x, y, 16, 16));
                swatchButtons[idx].setBackground(swatchColors[idx]);
                swatchButtons[idx].setBorder(border1);
                swatchButtons[idx].setFocusable(false);
                // No content fill plus opaque lets the background colour show as a flat square.
                swatchButtons[idx].setContentAreaFilled(false);
                swatchButtons[idx].setOpaque(true);
                swatchButtons[idx].setToolTipText(colorTooltip(swatchColors[idx]));

                contentPane.add(swatchButtons[idx], null);
            }
        }

        openButton.setBounds(new Rectangle(10, 140, 151, 19));
        // No tooltip is set here; one appears only after setSelectedColor or chooseCustomColor
        // runs.
        openButton.setBackground(selectedColor);
        openButton.setFocusable(false);

        openButton.addActionListener(new ChooseColorListener(this));

        openButton.setText(strings[2]);
        openButton.setBorder(border1);
        openButton.setContentAreaFilled(false);
        openButton.setOpaque(true);

        colorCell.setBounds(new Rectangle(160, 140, 20, 19));
        colorCell.setBackground(selectedColor);
        colorCell.setFocusable(false);

        colorCell.addActionListener(new DisposeListener(this));

        colorCell.setText(strings[5]);
        colorCell.setBorder(border1);
        colorCell.setContentAreaFilled(false);
        colorCell.setOpaque(true);

        contentPane.add(openButton, null);
        contentPane.add(colorCell, null);
    }

    /**
     * Joins strings[3], red, strings[4], green, strings[1] and blue in that order; for (255, 127,
     * 0) the three numbers appear as 255, 127, 0.
     */
    private String colorTooltip(Color c) {
        String val = strings[3];

        val += c.getRed() + strings[4];
        val += c.getGreen() + strings[1];
        val += c.getBlue();

        return val;
    }

    /**
     * Column 0 steps down from white through 214, 173, 132 and 91 grey to black; columns 1 to 7
     * hold hues that darken row by row, from 255 or 127 levels down to 76.
     */
    private void initSwatches() {

        // row 1 ///////

        swatchColors[0] = new Color(255, 255, 255);
        swatchColors[1] = new Color(255, 127, 127);
        swatchColors[2] = new Color(255, 191, 127);
        swatchColors[3] = new Color(255, 255, 127);
        swatchColors[4] = new Color(127, 255, 127);
        swatchColors[5] = new Color(127, 255, 255);
        swatchColors[6] = new Color(127, 127, 255);
        swatchColors[7] = new Color(255, 127, 255);

        // row 2 ///////

        swatchColors[8] = new Color(214, 214, 214);

        swatchColors[9] = new Color(255, 0, 0);
        swatchColors[10] = new Color(255, 127, 0);
        swatchColors[11] = new Color(255, 225, 0);
        swatchColors[12] = new Color(0, 255, 0);
        swatchColors[13] = new Color(0, 255, 255);
        swatchColors[14] = new Color(0, 0, 255);
        swatchColors[15] = new Color(255, 0, 255);

        // row 3 ///////

        swatchColors[16] = new Color(173, 173, 173);

        swatchColors[17] = new Color(204, 0, 0);
        swatchColors[18] = new Color(204, 102, 0);
        swatchColors[19] = new Color(204, 204, 0);
        swatchColors[20] = new Color(0, 204, 0);
        swatchColors[21] = new Color(0, 204, 204);
        swatchColors[22] = new Color(0, 0, 204);
        swatchColors[23] = new Color(204, 0, 204);

        // row 4 ///////

        swatchColors[24] = new Color(132, 132, 132);
        swatchColors[25] = new Color(153, 0, 0);
        swatchColors[26] = new Color(153, 76, 0);
        swatchColors[27] = new Color(153, 153, 0);
        swatchColors[28] = new Color(0, 153, 0);
        swatchColors[29] = new Color(0, 153, 153);
        swatchColors[30] = new Color(0, 0, 153);
        swatchColors[31] = new Color(153, 0, 153);

        // row 5 ///////

        swatchColors[32] = new Color(91, 91, 91);
        swatchColors[33] = new Color(127, 0, 0);
        swatchColors[34] = new Color(127, 63, 0);
        swatchColors[35] = new Color(127, 127, 0);
        swatchColors[36] = new Color(0, 127, 0);
        swatchColors[37] = new Color(0, 127, 127);
        swatchColors[38] = new Color(0, 0, 127);
        swatchColors[39] = new Color(127, 0, 127);

        // row 6 ///////

        swatchColors[40] = new Color(0, 0, 0);
        swatchColors[41] = new Color(76, 0, 0);
        swatchColors[42] = new Color(76, 38, 0);
        swatchColors[43] = new Color(76, 76, 0);
        swatchColors[44] = new Color(0, 76, 0);
        swatchColors[45] = new Color(0, 76, 76);
        swatchColors[46] = new Color(0, 0, 76);
        swatchColors[47] = new Color(76, 0, 76);
    }

    /**
     * c must not be null, because its components are read for the tooltips and the contrast test.
     */
    public void setSelectedColor(Color c) {
        selectedColor = c;
        openButton.setBackground(selectedColor);
        openButton.setToolTipText(colorTooltip(selectedColor));
        
        colorCell.setBackground(selectedColor);
        colorCell.setToolTipText(colorTooltip(selectedColor));

        Color ac = Color.black;

        // Sums below 380 get white text: (255, 0, 0) sums to 255 and gets white, while (127, 127,
        // 127) sums to 381 and gets black.
        if (selectedColor.getRed() +
            selectedColor.getGreen() +
            selectedColor.getBlue() < 380) {

            ac = Color.white;
        }

        openButton.setForeground(ac);
        colorCell.setForeground(ac);
    }

    public Color getSelectedColor() {
        return selectedColor;
    }

    /**
     * Disposing does not clear selectedColor, so getSelectedColor still returns the last choice
     * afterwards.
     */
    void closeDialog(ActionEvent e) {
        this.dispose();
    }

    void chooseCustomColor(ActionEvent e) {
        Point p = new Point(0,0);

        // Turns the top-left corner of colorCell into screen coordinates, where the custom dialog
        // is placed.
        SwingUtilities.convertPointToScreen(p, colorCell);
        
        ColorDialog cd = new ColorDialog(p, selectedColor);
        cd.setVisible(true);

        // The result is read as soon as setVisible returns; if changed is unset, the previous
        // colour stays.
        if (cd.changed) {
            selectedColor = cd.getColor();

            openButton.setBackground(selectedColor);
            openButton.setToolTipText(colorTooltip(selectedColor));

            colorCell.setBackground(selectedColor);
            colorCell.setToolTipText(colorTooltip(selectedColor));

            Color ac = Color.black;

            // Same 380 brightness cut-off as setSelectedColor, so both paths give the same text
            // colour.
            if (selectedColor.getRed() +
                selectedColor.getGreen() +
                selectedColor.getBlue() < 380) {

                ac = Color.white;
            }

            openButton.setForeground(ac);
            colorCell.setForeground(ac);
        }
    }
}
