/*
 * Builds a toolbar strip of rotate-left, rotate-right and reset buttons beside a label that
 * describes the owner's current filter configuration. rotate reads the angle from the owner's task
 * settings, moves it by 10 with wrap-around, applies the settings back to the task and then
 * refreshes the list panel, this panel and the progress panel. refreshState enables the three
 * buttons only while the task has filter settings. The static rotateLeft and rotateRight helpers
 * route into rotate with a direction string.
 */
import java.awt.FlowLayout;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

public class RotationPanel extends JPanel {
    MainDialog2 owner;
    int step = 1;

    JButton iconButton = new JButton();
    JButton spacerButton = new JButton();
    JButton blankButton = new JButton();
    Action leftAction = new RotateLeftAction(this);
    JButton leftButton = new JButton(leftAction);
    Action rightAction = new RotateRightAction(this);
    JButton rightButton = new JButton(rightAction);
    Action resetAction = new ExecuteCommandAction(this);
    JButton resetButton = new JButton(resetAction);
    /**
     * Shows the description of the current filter configuration, or strings[1] when there is none
     * to show; it is created in init, so it stays null until init has run.
     */
    JLabel angleLabel;

    public RotationPanel(MainDialog2 oWner) {
        this.owner = oWner;

        // Setup failures are printed and otherwise ignored, so the panel can still be shown with
        // only some of its controls added.
        try {
            init();
        } catch (Exception e) {
        	e.printStackTrace();        	
        }
    }

    private void init() throws Exception {      
        FlowLayout l = new FlowLayout(FlowLayout.LEFT);
        this.setLayout(l);
		setUI(new GradientPanelUI(160));
		this.setBackground(Theme.panelBackground);
        l.setHgap(2);
        l.setVgap(1); 
        // This setting is global to the shared ToolTipManager, so every tooltip in the application
        // becomes a heavyweight popup, not just this panel's.
        ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
       
        JLabel jl = new JLabel(strings[0]);
        
        leftButton.setBorder(null);
        leftButton.setIcon(Icons.rotateLeftIcon);
        leftButton.setRolloverIcon(Icons.rotateLeftRolloverIcon);
        leftButton.setPressedIcon(Icons.rotateLeftPressedIcon);
        // Replaces the null border set a few lines up with a zero-inset empty border, so the icon
        // sits flush with no padding.
        leftButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        leftButton.setToolTipText(strings[4]);
        leftButton.setFocusable(false);
        leftButton.setContentAreaFilled(false);

        iconButton.setBorder(null);
        iconButton.setIcon(Icons.rotationIcon);
        iconButton.setFocusable(false);
        iconButton.setContentAreaFilled(false);

        rightButton.setBorder(null);
        rightButton.setIcon(Icons.rotateRightIcon);
        rightButton.setRolloverIcon(Icons.rotateRightRolloverIcon);
        rightButton.setPressedIcon(Icons.rotateRightPressedIcon);
        rightButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        rightButton.setToolTipText(strings[5]);
        rightButton.setFocusable(false);
        rightButton.setContentAreaFilled(false);
     
        resetButton.setBorder(null);
        resetButton.setIcon(Icons.resetIcon);
        resetButton.setRolloverIcon(Icons.resetRolloverIcon);
        resetButton.setPressedIcon(Icons.resetPressedIcon);
        resetButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        resetButton.setToolTipText(strings[6]);
        resetButton.setFocusable(false);
        resetButton.setContentAreaFilled(false);
        
        angleLabel = new JLabel("");

        this.add(jl, null);
        this.add(leftButton, null);
        this.add(iconButton, null);
        this.add(rightButton, null);
        this.add(resetButton, null);
        this.add(angleLabel);
    }
    /**
     * Falls back to strings[1] in two cases: when the task has no filter settings, or when
     * MainMenuBar8.getSizes() returns null, which overwrites the description just set.
     */
    public void refreshState() {
    	int[] sizes = MainMenuBar8.getSizes();
        if (owner.task.filterSettings != null) {
            angleLabel.setText(owner.task.filterSettings.config.describe());
            if ( sizes  == null)
				angleLabel.setText(strings[1]);
        } else {
            angleLabel.setText(strings[1]);
        }
        // All three buttons follow the same rule: they are enabled only while filter settings
        // exist, since rotate returns at once without them.
        this.leftButton.setEnabled(owner.task.filterSettings != null);
        this.rightButton.setEnabled(owner.task.filterSettings != null);
        this.resetButton.setEnabled(owner.task.filterSettings != null);
    }

    public void reset() {
    	MainMenuBar7.invokeToggleGrid(owner.menuBar);
    }

    public void rotate(String dir) {
		int[] sizes = MainMenuBar8.getSizes();

	    if (owner.task.filterSettings == null) return;
		// The busy state is ended only at the end of this method, after every panel has been
		// refreshed.
		SwingUtil.beginBusy(owner.getRootPane());

        // Fixed step per click; the step field of this class is not used here.
        double val = 10;

      	Hashtable h = owner.task.filterSettings.config.toSettings();
        double ang = SettingsUtil.getDouble(h, strings[2], Double.valueOf(0.0));
        
        // When sizes is null the addition is undone right away, so with the strings[3] direction
        // the angle stays the same.
        if ( dir.equals(strings[3]) ) {
        	ang += val;
			if ( sizes == null)
				ang -= val;
        }
        else { 
        	ang -= val;
        }
        
        // The wrap is not modular. For example, 355 + 10 = 365 becomes 0, and 0 - 10 = -10 becomes
        // 360 - 10 = 350.
        if ( ang >= 360) { ang = 0; }
        if ( ang < 0 ){ ang = 360 - val;}
        h.put(strings[7], ang);

    	// Applying the settings must come before rebuildSeries and the refreshes, so they read the
    	// new angle.
    	owner.task.applySettings(h);

		owner.listPanel.rebuildSeries();
		this.refreshState();
		owner.progressPanel.refreshState();
		owner.listPanel.repaint();
		SwingUtil.endBusy(owner.getRootPane());
		// Marks the application configuration as changed after each rotation.
		AppConfig.modified = true;
	}

    private static final String[] strings;

    // Decodes the packed resource strings.
    static {
        String[] decoded = new String[8];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char partLength = '\u0014';
        int pos = -1;
        int key = 50;
        boolean secondPass = false;
        // Each chunk is XOR-decoded with key ^ mask, where the mask cycles every 7 characters. The
        // character that follows a chunk gives the length of the next one. After the first packed
        // string ends, a second pass runs with a new key.
        while (packedLength > 0) {
            pos++;
            char[] chars = packed.substring(pos, pos + partLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 26;
                        break;
                    case 1:
                        mask = 98;
                        break;
                    case 2:
                        mask = 95;
                        break;
                    case 3:
                        mask = 30;
                        break;
                    case 4:
                        mask = 54;
                        break;
                    case 5:
                        mask = 62;
                        break;
                    default:
                        mask = 97;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            pos += partLength;
            if (pos < packedLength) {
                partLength = packed.charAt(pos);
            } else if (secondPass) {
                break;
            } else {
                packed = "";
                packedLength = packed.length();
                partLength = '\u0014';
                pos = -1;
                key = 65;
                secondPass = true;
            }
        }
        strings = decoded;
    }

    static void rotateLeft(RotationPanel panel) {
        panel.rotate(strings[3]);
    }

    /**
     * An empty direction never takes the strings[3] branch unless strings[3] is itself empty, so
     * this path subtracts the step.
     */
    static void rotateRight(RotationPanel panel) {
        panel.rotate("");
    }
}
