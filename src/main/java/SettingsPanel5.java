/*
 * Shows three left-aligned labels that start empty and are filled by refresh from the report model
 * and report settings under AppConfig.deviceList; the stored owner is not read here.
 */
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/** The source bar of the report dialog: the name of the report's source, its scale and the mode its curve is shown in. */
public class SettingsPanel5 extends JPanel
{
	ReportDialog2 owner;

	JLabel nameLabel = new JLabel("");
	JLabel scaleLabel = new JLabel("");
	JLabel modeLabel = new JLabel("");

	public SettingsPanel5(ReportDialog2 owner)
	{
		super();

		this.owner = owner;

		FlowLayout layout = new FlowLayout(FlowLayout.LEFT);
		layout.setHgap(6);
		layout.setVgap(1);
		setLayout(layout);
		setUI(new GradientPanelUI(160));
		setBackground(Theme.panelBackground);

		add(nameLabel, null);
		add(scaleLabel, null);
		add(modeLabel, null);
	}

	/** Reads the source, scale and mode from the report's model and settings. */
	public void updateFromSettings()
	{
		nameLabel.setText(AppConfig.deviceList.reportModel.name);
		// The scale is rounded HALF_UP to exactly four decimals, so 1.23456 shows as 1.2346 and 2
		// as 2.0000.
		scaleLabel.setText(SettingsUtil.formatNumber(AppConfig.deviceList.reportModel.scale, 4));
		modeLabel.setText(AppConfig.deviceList.reportSettings.mode);
	}

	public void refresh()
	{
		updateFromSettings();
		repaint();
	}
}
