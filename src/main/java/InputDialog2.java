/*
 * A modal settings dialog that lays out five tabs over a shared Hashtable and validates the edited
 * values before they are accepted. The constructor sizes and centres the window and then calls
 * buildLayout, which reads limits from AppConfig.listener and builds the tabs and the OK/Cancel
 * row. Callers pass the map in with setValues, which fills every tab. isValid then runs
 * validateInputs, which first writes every tab back into that same map through loadValues and then
 * checks the entries in a fixed order. All labels, keys and messages come from the TEXTS table
 * built in the static block.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;

public class InputDialog2 extends JDialog
{
    ChartDialog3 parent;

    /**
     * Set by setValues and reused by validateInputs, so setValues must run before any validation.
     */
    Hashtable values;

    public SettingsPanel17 pricingTab;
    public PropertySheet scheduleTab;
    public SettingsTablePanel optionsTab;
    public PropertyPanel3 summaryTab;
    public SettingsPanel18 notesTab;
    JTabbedPane tabbedPane = new JTabbedPane();
    JPanel buttonPanel = new JPanel();

    int buttonWidth = 50;
    int buttonHeight = 25;
    FlowLayout buttonLayout = new FlowLayout(FlowLayout.RIGHT);

    String kind;

    int dialogWidth, dialogHeight;
    public boolean extended;

    Action okAction, cancelAction;
    JButton okButton, cancelButton;

    String currency;

    /**
     * Copied from the listener in buildLayout; validateInputs uses these copies for the sl/su
     * range checks.
     */
    double minValue, maxValue,minStep;

    private static final String[] TEXTS;

    // Decodes the dialog's texts: packed chunks, each prefixed by its length and xor-encoded
    static
    {
        // Slots are filled in decode order, so each TEXTS index used below depends on where its
        // chunk sits in the packed data.
        String[] decoded = new String[50];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        int chunkLength = 2;
        int pos = -1;
        int seed = 63;
        boolean lastBlock = false;

        // Works through the packed text chunk by chunk: chunkLength characters are taken after the
        // current position, then the character that follows gives the next chunk's length.
        while (packedLength > 0)
        {
            pos++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            for (int j = 0; j < chars.length; j++)
            {
                int mask;
                // The mask cycles through seven values by character index within the chunk, and
                // each character is XORed with seed ^ mask.
                switch (j % 7)
                {
                    case 0:
                        mask = 119;
                        break;
                    case 1:
                        mask = 108;
                        break;
                    case 2:
                        mask = 27;
                        break;
                    case 3:
                        mask = 74;
                        break;
                    case 4:
                        mask = 47;
                        break;
                    case 5:
                        mask = 120;
                        break;
                    default:
                        mask = 82;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (seed ^ mask));
            }
            decoded[count++] = new String(chars).intern();

            pos += chunkLength;
            // More packed data remains, so read the next length and stay in the same block.
            if (pos < packedLength)
            {
                chunkLength = packed.charAt(pos);
                continue;
            }
            if (lastBlock)
                break;

            // The first block is used up, so switch to the second block with its own starting
            // length and seed; lastBlock makes this the final pass.
            packed = "";
            packedLength = packed.length();
            chunkLength = 5;
            pos = -1;
            seed = 123;
            lastBlock = true;
        }
        TEXTS = decoded;
    }


    public InputDialog2(ChartDialog3 parent)
    {
        super(parent,TEXTS[13],true);

        kind = TEXTS[0];

	    dialogWidth = 400;
        dialogHeight = 280;

        extended  = false;

        okAction     = new OkAction10(this);
        cancelAction = new CancelAction10(this);

        okButton     = new JButton(okAction);
        cancelButton = new JButton(cancelAction);

        currency = TEXTS[18];

        minValue = 0.0;
        maxValue = 0.0;
        minStep = 1.0;

        this.setModal(true);
        this.setSize(new Dimension(this.dialogWidth,this.dialogHeight));

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dialogSize = this.getSize();

        if (dialogSize.height > screenSize.height)
            dialogSize.height = screenSize.height;
        if (dialogSize.width > screenSize.width)
            dialogSize.width = screenSize.width;

        // Centred relative to the parent with the nominal size set above.
        super.setLocation(SettingsUtil.centeredLocation(this,parent));

        // Assigned before buildLayout, which reads parent.unit and parent.refreshOnly and passes
        // parent to every tab.
        this.parent = parent;

        try
        {
            // A failure here is only printed, so the dialog can still open with a partly built
            // layout.
            buildLayout();
        }
	catch (Exception e)
	{
            e.printStackTrace();
	}
    }

    private void buildLayout() throws Exception
    {
        // Closing through the window frame is handled by processWindowEvent, which disposes the
        // dialog.
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

        JPanel pane = (JPanel) getContentPane();

        try
        {
            pane.setLayout(new BorderLayout());
            // Limits are read once here; later checks compare against these copies, except where
            // validateInputs calls getMaximum or getMinimum on the listener directly.
            currency = SettingsUtil.getString(AppConfig.listener.units,TEXTS[6],TEXTS[35]);
            minValue = AppConfig.listener.minimum;
            maxValue = AppConfig.listener.getMaximum();
            minStep = AppConfig.listener.step;

            // Under this unit condition all three limits are rescaled together, so minValue,
            // maxValue and minStep stay in one scale.
            if (parent.unit != null && parent.unit.equals(""))
            {
                minValue = MathUtil.scale(minValue);
                maxValue = MathUtil.scale(maxValue);
                minStep = MathUtil.scale(minStep);
            }
        }
	    catch (Exception e)
	    {
            // Rethrown to the constructor, which prints it; the tabs below are then never created.
            throw e;
	    }

        // The tab area is inset 10 px on each side and leaves 80 px for the button row: 400x280
        // gives 380x200.
        tabbedPane.setBounds(10,2,dialogWidth-20,dialogHeight-80);

        // Each tab gets 20 px less than the pane, so 360x180 at the default size.
        int tabWidth  = tabbedPane.getWidth()  - 20;
        int tabHeight = tabbedPane.getHeight() - 20;

        pricingTab = new SettingsPanel17(parent,tabWidth,tabHeight);
        scheduleTab = new PropertySheet(parent,tabWidth,tabHeight);
        optionsTab = new SettingsTablePanel(parent,tabWidth,tabHeight);
        summaryTab = new PropertyPanel3(parent,tabWidth,tabHeight);
        notesTab = new SettingsPanel18(parent,tabWidth,tabHeight);

        tabbedPane.addTab(TEXTS[37],pricingTab);

        tabbedPane.addTab(TEXTS[49],scheduleTab);

        tabbedPane.addTab(TEXTS[7],optionsTab);

        tabbedPane.addTab(TEXTS[9],summaryTab);

        tabbedPane.addTab(TEXTS[40],notesTab);

        // The options tab is editable only in refresh-only mode, which is also the only mode where
        // validateInputs checks its range fields.
        optionsTab.setEnabled(parent.refreshOnly);

        cancelButton.setMargin(new Insets(2,2,2,2));
        cancelButton.setText(TEXTS[19]);
        cancelButton.setDefaultCapable(false);
        cancelButton.setPreferredSize(new Dimension(buttonWidth,buttonHeight));

        okButton.setDefaultCapable(false);
        okButton.setMargin(new Insets(2,2,2,2));
        okButton.setText(TEXTS[33]);
        okButton.setPreferredSize(new Dimension(buttonWidth,buttonHeight));

        buttonLayout.setHgap(3*2);
        buttonLayout.setVgap(4);

        buttonPanel.setPreferredSize(new Dimension(getWidth(),32));
        buttonPanel.setLayout(buttonLayout);
        buttonPanel.add(okButton, null);
        buttonPanel.add(cancelButton, null);

        // BorderLayout constraint strings come from TEXTS, so they must decode to valid region
        // names.
        pane.add(tabbedPane,TEXTS[46]);
        pane.add(buttonPanel,TEXTS[48]);
    }

    @Override
    protected void processWindowEvent(WindowEvent e)
    {
        super.processWindowEvent(e);

        // Disposes after the default handling has run; the switch below takes no action.
        if(e.getID() == WindowEvent.WINDOW_CLOSING)
        {
            dispose();
        }
        switch(e.getID())
        {
            case WindowEvent.WINDOW_OPENED:
            break;
            case WindowEvent.WINDOW_CLOSING:
            break;
        }
    }

    /**
     * The tabs must already exist, so this is only valid after the constructor has finished.
     */
    public void setValues(Hashtable values)
    {
        this.values = values;
        pricingTab.populateRows(values);
        scheduleTab.loadValues(values);
        optionsTab.populateRows(values);
        summaryTab.loadValues(values);
        notesTab.loadValues(values);
    }

    /**
     * Writes every tab's current entries back into the given map, in the same tab order setValues
     * uses.
     */
    public void loadValues(Hashtable values)
    {
        pricingTab.collectValues(values);
        scheduleTab.saveValues(values);
        optionsTab.collectValues(values);
        summaryTab.saveValues(values);
        notesTab.saveValues(values);
    }

    /**
     * Static entry point that lets package code run the private validation.
     */
    static boolean isValid(InputDialog2 dialog)
    {
        return dialog.validateInputs();
    }

    private boolean validateInputs()
    {
        MessageDialog dlg = new MessageDialog(this,TEXTS[27],340,110);

		try
		{
			// Writes the tabs' edits into the shared map first, so every check reads what the user
			// typed.
			loadValues(values);

			double sp = SettingsUtil.getDouble(values,TEXTS[10],AppConfig.noValue);
			double na = SettingsUtil.getDouble(values,TEXTS[4],AppConfig.noValue);
			double sa = SettingsUtil.getDouble(values,TEXTS[11],AppConfig.noValue);
			int    ns = SettingsUtil.getInt(values,TEXTS[16],-99);

			// The time limits are converted into the graph's current unit, so messages show bounds
			// in the units the user sees.
			String unit = parent.graphPanel.unit;

			double lowerLimit = AppConfig.deviceList.toUnit((AppConfig.deviceList.startTime()),unit);
			double upperLimit = AppConfig.deviceList.toUnit((AppConfig.deviceList.endTime()),unit);

			// Checks stop at the first failure, which shows one message and returns false.
			if (ns < 3)
			{
				dlg.showMessage(TEXTS[47]);
				return false;
			}
			if (sp < lowerLimit)
			{
				dlg.showMessage(TEXTS[29] + SettingsUtil.format(lowerLimit,1) + " " + unit + "");
				return false;
			}
			if (sp > upperLimit)
			{
				dlg.showMessage(TEXTS[25] + SettingsUtil.format(upperLimit,1) + " " + unit + "");
				return false;
			}

			// Highest point of a series that starts at na with ns steps of sa: na=10, ns=5, sa=2.5
			// gives 10+4*2.5=20.
			double max = na + (ns-1) * sa;

			// lowerLimit is reused here as the minimum span, now in the graph unit.
			lowerLimit = AppConfig.deviceList.toUnit(AppConfig.deviceList.minimumSpan,unit);

			if (max < lowerLimit)
			{
				dlg.showMessage(TEXTS[21] + SettingsUtil.format(max,1) + " " + unit + TEXTS[24] + SettingsUtil.format(lowerLimit,1));
				return false;
			}

			// eff must lie in [0.005, 1.0]: 0.004 is rejected and 1.0 passes; a read error gets
			// its own message.
			try
			{
				double eff = SettingsUtil.getDouble(values,TEXTS[41],0.0);
				if (eff < 0.005)
				{
					dlg.showMessage(TEXTS[2]);
					return false;
				}
				else
				{
					if (eff > 1.0)
					{
						dlg.showMessage(TEXTS[44]);
						return false;
					}
				}
			}
			catch (Exception dex)
			{
				dlg.showMessage(TEXTS[1]);
				return false;
			}

			// The range pairs are checked only in refresh-only mode, which matches the options tab
			// being enabled.
			if (parent.refreshOnly)
			{
				Double rl = SettingsUtil.getDouble(values,TEXTS[34],null);
				Double ru = SettingsUtil.getDouble(values,TEXTS[3],null);

				// A missing entry makes this comparison throw, which ends in the outer catch and
				// its general message.
				if (rl < 0)
				{
					dlg.showMessage(TEXTS[42]);
					return false;
				}
				else
				{
					if (ru > AppConfig.listener.getMaximum())
					{
						dlg.showMessage(TEXTS[31] + SettingsUtil.format(AppConfig.listener.getMaximum(),0) + TEXTS[8]);
						return false;
					}
					else
					{
						if (ru < rl)
						{
							dlg.showMessage(TEXTS[43]);
							return false;
						}
					}
				}

				Double sl = SettingsUtil.getDouble(values,TEXTS[5],null);
				Double su = SettingsUtil.getDouble(values,TEXTS[38],null);

				if (sl < 0)
				{
					dlg.showMessage(TEXTS[28]);
					return false;
				}
				else
				{
					if (sl > su)
					{
						dlg.showMessage(TEXTS[26]);
						return false;
					}
					else
					{
						// Upper must exceed lower by at least minStep: with sl=100 and minStep=1,
						// su=100.5 is rejected and 101 passes.
						if (su < sl + minStep)
						{
							dlg.showMessage(TEXTS[45] + SettingsUtil.format(sl + minStep,1) + currency);
							return false;
						}

						// maxValue is the copy taken in buildLayout, possibly rescaled.
						if (su > maxValue)
						{
							dlg.showMessage(TEXTS[22] + SettingsUtil.format(maxValue,1) + currency);
							return false;
						}
					}
				}
			}

			// perf is reused for three separate entries, each checked on its own condition.
			Double perf = SettingsUtil.getDouble(values,TEXTS[32],null);
			double smax = AppConfig.listener.getMinimum();

			String diff = TEXTS[30];

			// The message prefix depends on the listener's unit system.
			if (AppConfig.listener.unitSystem.equals(TEXTS[36]))
				diff = TEXTS[12];

			if (perf < smax)
			{
				dlg.showMessage(diff + TEXTS[15] + SettingsUtil.format(smax,2));
				return false;
			}

			// This entry must be strictly positive.
			perf = SettingsUtil.getDouble(values,TEXTS[39],null);

			if (perf <= 0)
			{
				dlg.showMessage(TEXTS[23]);
				return false;
			}

			// This entry is rejected only when it is exactly zero; negative values pass.
			perf = SettingsUtil.getDouble(values,TEXTS[17],null);

			if (perf == 0)
			{
				dlg.showMessage(TEXTS[20]);
				return false;
			}

			return true;
		}
        catch (Exception ex)
        {
            // Any other exception during reading or checking is shown as one general message.
            dlg.showMessage(TEXTS[14]);
			return false;
        }
	}

}
