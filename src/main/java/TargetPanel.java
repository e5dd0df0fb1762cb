/*
 * A left-aligned bar of four icon buttons and a status label, working on the owner's table panel.
 * The add and remove commands flip the table panel's addingPoint and removingPoint flags so that
 * at most one is set, reset the owner's toolbar and redraw the icons. runCommand stores a mode in
 * the shared report settings, applies it to the report model, refreshes the table and marks the
 * configuration modified. refresh reads the flags afresh each time, so call it after any change to
 * them.
 */
import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

/** The point bar of the report dialog: arms adding or removing a point of the edited curve, selects the report's mode and shows what the last edit did. */
public class TargetPanel extends JPanel
{
	/**
	 * Its tablePanel and toolbar must be set before a command runs, since the commands use them
	 * without null checks; refresh tolerates a null tablePanel.
	 */
	ReportDialog2 owner;

	Action addAction = new PrimaryCommandAction(this);
	JButton addButton = new JButton(addAction);
	Action removeAction = new SecondaryCommandAction(this);
	JButton removeButton = new JButton(removeAction);
	Action resetAction = new ResetCommandAction(this);
	JButton resetButton = new JButton(resetAction);
	Action statusAction = new StatusCommandAction(this);
	JButton statusButton = new JButton(statusAction);
	JLabel statusLabel = new JLabel("");

	public TargetPanel(ReportDialog2 owner)
	{
		super();

		this.owner = owner;

		try
		{
			buildUi();
		}
		catch (Exception ex)
		{
			// A build failure is only printed, leaving the bar with whatever was added before it.
			ex.printStackTrace();
		}
	}

	private void buildUi() throws Exception
	{
		FlowLayout layout = new FlowLayout(FlowLayout.LEFT);
		layout.setHgap(2);
		layout.setVgap(1);
		setLayout(layout);
		setUI(new GradientPanelUI(160));
		setBackground(Theme.panelBackground);
		// This switch is global, so it makes every tool tip in the program heavyweight, not only
		// this bar's.
		ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);

		// refresh later swaps the normal and rollover icons but leaves the pressed icon set here.
		setIcons(addButton, Icons.addIcon, Icons.addRolloverIcon, Icons.addPressedIcon);
		setIcons(removeButton, Icons.deleteIcon, Icons.deleteRolloverIcon, Icons.deletePressedIcon);
		setIcons(resetButton, Icons.resetIcon, Icons.resetRolloverIcon, Icons.resetPressedIcon);
		setIcons(statusButton, Icons.applyIcon, Icons.applyRolloverIcon, Icons.applyPressedIcon);

		add(addButton, null);
		add(removeButton, null);
		add(resetButton, null);
		add(statusButton, null);
		add(statusLabel, null);
	}

	private void setIcons(JButton button, javax.swing.Icon icon, javax.swing.Icon rollover, javax.swing.Icon pressed)
	{
		button.setIcon(icon);
		button.setRolloverIcon(rollover);
		button.setPressedIcon(pressed);
		button.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		// Flat, icon-only buttons that never take focus, so a click leaves keyboard focus where it
		// was.
		button.setFocusable(false);
		button.setContentAreaFilled(false);
	}

	/** Shows the add and remove buttons pressed while their edit is armed. */
	public void refresh()
	{
		boolean adding = owner.tablePanel != null && owner.tablePanel.addingPoint;
		boolean removing = owner.tablePanel != null && owner.tablePanel.removingPoint;
		// While an edit is armed, both the normal and rollover icons are the pressed one, so the
		// button looks held even under the mouse.
		addButton.setIcon(adding ? Icons.addPressedIcon : Icons.addIcon);
		addButton.setRolloverIcon(adding ? Icons.addPressedIcon : Icons.addRolloverIcon);
		removeButton.setIcon(removing ? Icons.deletePressedIcon : Icons.deleteIcon);
		removeButton.setRolloverIcon(removing ? Icons.deletePressedIcon : Icons.deleteRolloverIcon);
	}

	/** The text of what the graph's last edit did; the edit is no longer armed. */
	public void setStatus(String text)
	{
		statusLabel.setText(text == null ? "" : text);
		// refresh only re-reads the table panel's flags and changes neither of them.
		refresh();
	}

	/** Arms adding a point on the graph (again: disarms it). */
	public void primaryCommand()
	{
		owner.tablePanel.addingPoint = !owner.tablePanel.addingPoint;
		// Clearing the other flag keeps at most one edit armed; e.g. with adding armed, pressing
		// remove gives addingPoint false and removingPoint true.
		owner.tablePanel.removingPoint = false;
		owner.toolbar.resetState();
		refresh();
	}

	/** Arms removing a point from the graph (again: disarms it). */
	public void secondaryCommand()
	{
		owner.tablePanel.removingPoint = !owner.tablePanel.removingPoint;
		owner.tablePanel.addingPoint = false;
		owner.toolbar.resetState();
		refresh();
	}

	/** Applies the named mode to the report's curve and shows the result. */
	public void runCommand(String command)
	{
		// A null command changes nothing, not even the modified flag.
		if (command == null)
		{
			return;
		}
		// The mode is saved before it is applied, so the table refresh that follows sees both the
		// new settings and the updated model.
		AppConfig.deviceList.reportSettings.mode = command;
		AppConfig.deviceList.reportModel.applyMode(command);
		owner.tablePanel.refreshTable();
		statusLabel.setText("");
		refresh();
		AppConfig.modified = true;
	}
}
