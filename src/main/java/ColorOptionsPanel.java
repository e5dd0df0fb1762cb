/*
 * A Swing panel of controls for four plot elements, each with a check box that shows or hides it
 * and a button that opens a color picker for it. The settings are static fields in
 * AppConfig.deviceList.resultsPlot, shared with the plots of the owning ResultsDialog. Every
 * toggle or color change writes straight into those fields, then repaints both plots and sets
 * AppConfig.modified. syncFromSettings goes the other way, copying the stored flags and palette
 * indexes into the controls. Static invokeToggle helpers let code outside the class reach the
 * private toggle methods.
 */
import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

public class ColorOptionsPanel extends JPanel {
    //------- components -----------
    ResultsDialog frame;
            
    /**
     * Field initializers run before the constructor body, so each action receives this panel while
     * frame is still null. The controls pair up as A with B (main line), C with D (second line), F
     * with H (third line) and E with G (series).
     */
    Action toggleAAction = new PanelToggleAAction(this);
    JCheckBox checkA = new JCheckBox(toggleAAction);
    Action pickColorBAction = new PanelPickColorBAction(this);
    JButton colorBButton = new JButton(pickColorBAction);
    Action toggleCAction = new PanelToggleCAction(this);
    JCheckBox checkC = new JCheckBox(toggleCAction);
    Action pickColorDAction = new PanelPickColorDAction(this);
    JButton colorDButton = new JButton(pickColorDAction);

    Action toggleFAction = new PanelToggleFAction(this);
    JCheckBox checkF = new JCheckBox(toggleFAction);
    Action pickColorHAction = new PanelPickColorHAction(this);
    JButton colorHButton = new JButton(pickColorHAction);
    Action toggleEAction = new PanelToggleEAction(this);
    JCheckBox checkE = new JCheckBox(toggleEAction);
    Action pickColorGAction = new PanelPickColorGAction(this);
    JButton colorGButton = new JButton(pickColorGAction);
    //------------------------------
    
    public ColorOptionsPanel(ResultsDialog frame) {
        this.frame = frame;
        // Any exception from buildLayout is printed and swallowed, so the panel can end up only
        // partly built.
        try {
            buildLayout();
        } catch(Exception x) {
            x.printStackTrace();
        }
    }
    
    //Component initialization
    private void buildLayout() throws Exception  {
        FlowLayout flowLayout01 = new FlowLayout(FlowLayout.LEFT);
        flowLayout01.setHgap(3);
        flowLayout01.setVgap(1);
        // This is a shared ToolTipManager setting, so it changes tooltip popups across the whole
        // application, not just this panel.
        ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
        setLayout(flowLayout01);
        // The background set on the next line is handed to the custom UI; the check boxes are made
        // non-opaque so that painting shows through behind them.
        setUI(new GradientPanelUI(160));
        setBackground(Theme.background);
        JLabel jLabel0 = new JLabel(labels[11]);
        checkA.setText(labels[3]);
        checkA.setOpaque(false);
        // The border stays visible, content-area filling is off and the button is opaque, so the
        // button paints as a flat swatch of its background color, which syncFromSettings and the
        // pick methods set.
        colorBButton.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
        colorBButton.setFocusable(false);
        colorBButton.setContentAreaFilled(false);
        colorBButton.setOpaque(true);
        // Text and tooltips are taken by index from the 14-entry labels table; D, H and G share
        // entries 9 and 5, while B uses 10 and 0.
        colorBButton.setText(labels[10]);
        colorBButton.setToolTipText(labels[0]);
        checkC.setText(labels[7]);
        checkC.setOpaque(false);
        colorDButton.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
        colorDButton.setFocusable(false);
        colorDButton.setContentAreaFilled(false);
        colorDButton.setOpaque(true);
        colorDButton.setText(labels[9]);
        colorDButton.setToolTipText(labels[5]);
        add(jLabel0);
        add(checkA);
        add(colorBButton);
        add(checkC);
        add(colorDButton);
        
        // A borderless, unfocusable button that carries only an icon, used to put a gap between
        // the two groups in the flow.
        JButton spacerButton = new JButton();
        spacerButton.setBorder(null);
        spacerButton.setIcon(Icons.spacer);
        spacerButton.setFocusable(false);
        spacerButton.setContentAreaFilled(false);
        add(spacerButton);

        JLabel jLabel1 = new JLabel(labels[1]);
        checkF.setText(labels[4]);
        checkF.setOpaque(false);
        colorHButton.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
        colorHButton.setFocusable(false);
        colorHButton.setContentAreaFilled(false);
        colorHButton.setOpaque(true);
        colorHButton.setText(labels[9]);
        colorHButton.setToolTipText(labels[5]);
        checkE.setText(labels[2]);
        checkE.setOpaque(false);
        colorGButton.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
        colorGButton.setFocusable(false);
        colorGButton.setContentAreaFilled(false);
        colorGButton.setOpaque(true);
        colorGButton.setText(labels[9]);
        colorGButton.setToolTipText(labels[5]);
        add(jLabel1);
        add(checkF);
        add(colorHButton);
        add(checkE);
        add(colorGButton);
    }
    
    
    /**
     * Colors are stored as palette indexes, so each stored index must lie within
     * SwingColors.palette or the lookup throws. Call this after the settings change from
     * elsewhere, or the controls show stale values.
     */
    public void syncFromSettings() {
        checkA.setSelected(AppConfig.deviceList.resultsPlot.mainLineVisible);
        colorBButton.setBackground(SwingColors.palette[AppConfig.deviceList.resultsPlot.mainLineColor]);
        checkC.setSelected(AppConfig.deviceList.resultsPlot.secondLineVisible);
        colorDButton.setBackground(SwingColors.palette[AppConfig.deviceList.resultsPlot.secondLineColor]);
        checkF.setSelected(AppConfig.deviceList.resultsPlot.thirdLineVisible);
        colorHButton.setBackground(SwingColors.palette[AppConfig.deviceList.resultsPlot.thirdLineColor]);        
        checkE.setSelected(AppConfig.deviceList.resultsPlot.seriesVisible);
        colorGButton.setBackground(SwingColors.palette[AppConfig.deviceList.resultsPlot.seriesColor]);
    }
    
    
    /**
     * Called only from the toggle and pick methods, after construction, so frame is set by then.
     */
    private void markChanged() {
        frame.plotUpper.repaint();
        frame.plotLower.repaint();
        AppConfig.modified = true;
    }
    
    /**
     * This flips the stored flag instead of reading the check box, so flag and box stay in step
     * only while each click reaches here exactly once.
     */
    private void toggleA() {
        AppConfig.deviceList.resultsPlot.mainLineVisible = !AppConfig.deviceList.resultsPlot.mainLineVisible;
        markChanged();
    }
    
    /**
     * The picker opens on the current palette color, and the selection is read right after
     * setVisible returns.
     */
    public void pickColorB() {
        Color currColor = SwingColors.palette[ AppConfig.deviceList.resultsPlot.mainLineColor ];
        ColorPickerDialog dlg = new ColorPickerDialog(frame);        
        dlg.setTitle(labels[13]);
        dlg.setSelectedColor(currColor);        
        dlg.setVisible(true);
        // Only the nearest palette index is stored, yet the button shows the exact chosen color.
        // The two can differ until the next syncFromSettings.
        AppConfig.deviceList.resultsPlot.mainLineColor = SwingColors.nearestPaletteIndex(dlg.getSelectedColor());
        colorBButton.setBackground(dlg.getSelectedColor());
        markChanged();
    }
    
    private void toggleC() {
        AppConfig.deviceList.resultsPlot.secondLineVisible = !AppConfig.deviceList.resultsPlot.secondLineVisible;
        markChanged();
    }
    
    /**
     * Same flow as pickColorB, for the second line's color index and button D.
     */
    public void pickColorD() {
        Color currColor = SwingColors.palette[ AppConfig.deviceList.resultsPlot.secondLineColor ];
        ColorPickerDialog dlg = new ColorPickerDialog(frame);        
        dlg.setTitle(labels[12]);
        dlg.setSelectedColor(currColor);        
        dlg.setVisible(true);
        AppConfig.deviceList.resultsPlot.secondLineColor = SwingColors.nearestPaletteIndex(dlg.getSelectedColor());
        colorDButton.setBackground(dlg.getSelectedColor());
        markChanged();
    }
    
    private void toggleF() {
        AppConfig.deviceList.resultsPlot.thirdLineVisible = !AppConfig.deviceList.resultsPlot.thirdLineVisible;
        markChanged();
    }
    
    /**
     * Same flow as pickColorB, for the third line's color index and button H.
     */
    public void pickColorH() {
        Color currColor = SwingColors.palette[ AppConfig.deviceList.resultsPlot.thirdLineColor ];
        ColorPickerDialog dlg = new ColorPickerDialog(frame);        
        dlg.setTitle(labels[8]);
        dlg.setSelectedColor(currColor);        
        dlg.setVisible(true);
        AppConfig.deviceList.resultsPlot.thirdLineColor = SwingColors.nearestPaletteIndex(dlg.getSelectedColor());
        colorHButton.setBackground(dlg.getSelectedColor());
        markChanged();                
    }
    
    private void toggleE() {
        AppConfig.deviceList.resultsPlot.seriesVisible = !AppConfig.deviceList.resultsPlot.seriesVisible;
        markChanged();
    }
    
    /**
     * Same flow as pickColorB, for the series color index and button G.
     */
    public void pickColorG() {
        Color currColor = SwingColors.palette[ AppConfig.deviceList.resultsPlot.seriesColor ];
        ColorPickerDialog dlg = new ColorPickerDialog(frame);        
        dlg.setTitle(labels[6]);
        dlg.setSelectedColor(currColor);        
        dlg.setVisible(true);
        AppConfig.deviceList.resultsPlot.seriesColor = SwingColors.nearestPaletteIndex(dlg.getSelectedColor());
        colorGButton.setBackground(dlg.getSelectedColor());
        markChanged();
    }
    
    
    //============= Actions ====================================================
    
    
    static void invokeToggleA(ColorOptionsPanel panel){ panel.toggleA(); }
    /**
     * Each helper simply calls the matching private toggle on the given panel.
     */
    static void invokeToggleC(ColorOptionsPanel panel){ panel.toggleC(); }
    static void invokeToggleF(ColorOptionsPanel panel){ panel.toggleF(); }
    static void invokeToggleE(ColorOptionsPanel panel){ panel.toggleE(); }
        
    /**
     * Assigned once in the static block below; indexes 0 to 13 are read above.
     */
    final static private String[] labels;

    // labels are stored as length-prefixed XOR-encoded chunks and decoded once at class load
    static {
        // Entries are filled in order, and count advances by one per chunk.
        String[] decoded = new String[14];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // Chunk lengths are character values; the first chunk of each part has a fixed length, and
        // each later chunk's length is the single character that follows the previous chunk.
        char chunkLength = '\u0015';
        int pos = -1;
        int seed = 87;
        boolean secondPart = false;
        while (packedLength > 0) {
            // pos starts at -1, so this step lands on 0 for the first chunk and skips the length
            // character for later ones. With length 21, the first chunk covers 0 to 20, pos
            // becomes 21, its character sets the next length, and the next chunk starts at 22.
            pos++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            // The do-while touches chars[0] before any check, so every chunk must be at least one
            // character long.
            do {
                int key;
                // The key cycles through seven values by position within the chunk, restarting for
                // each chunk; for example, index 8 uses the case 1 key, since 8 % 7 is 1.
                switch (index % 7) {
                    case 0:
                        key = 83;
                        break;
                    case 1:
                        key = 77;
                        break;
                    case 2:
                        key = 30;
                        break;
                    case 3:
                        key = 37;
                        break;
                    case 4:
                        key = 42;
                        break;
                    case 5:
                        key = 97;
                        break;
                    default:
                        key = 29;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (seed ^ key));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            pos += chunkLength;
            // If the length character would lie at or past the end of the current packed string,
            // the part is done. The first time, the loop switches to the second string, with its
            // own first-chunk length and seed; the second time, it stops.
            if (pos < packedLength) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            if (secondPart) {
                break;
            }
            packed = "";
            packedLength = "".length();
            chunkLength = '\u001b';
            pos = -1;
            seed = 105;
            secondPart = true;
        }
        labels = decoded;
    }


}
