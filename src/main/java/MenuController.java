/*
 * Builds a compact left-aligned row with an icon-only run button and a label showing how many
 * values AppConfig.deviceList holds. refresh reads that shared static list and enables the button
 * only when the count is positive. execute has the owning MainDialog refresh its model, then
 * refreshes the row.
 */
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/** The summary row of the plot window: the count of its values and a button that recomputes its model. */
public class MenuController extends JPanel {

    final MainDialog owner;
    /**
     * Built during field initialization, so it receives this row before the constructor has
     * assigned owner.
     */
    RunAction runAction = new RunAction(this);
    JButton runButton = new JButton(runAction);
    JLabel summaryLabel = new JLabel();

    public MenuController(MainDialog owner) {
        this.owner = owner;
        FlowLayout layout = new FlowLayout(FlowLayout.LEFT);
        layout.setHgap(2);
        layout.setVgap(1);
        setLayout(layout);
        setUI(new GradientPanelUI(160));
        setBackground(Theme.toolbarBackground);
        runButton.setIcon(Icons.refreshIcon);
        runButton.setRolloverIcon(Icons.refreshRolloverIcon);
        runButton.setPressedIcon(Icons.refreshPressedIcon);
        // With no border, focus or filled background, only the three refresh icons draw the
        // button.
        runButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        runButton.setFocusable(false);
        runButton.setContentAreaFilled(false);
        add(runButton);
        add(summaryLabel);
    }

    /** Shows the number of values and enables the button when there are any. */
    public void refresh() {
        // A null list or null values counts as 0, so the label reads 0 and the button is disabled.
        int count = (AppConfig.deviceList == null || AppConfig.deviceList.values == null) ? 0 : AppConfig.deviceList.values.size();
        summaryLabel.setText(String.valueOf(count));
        runButton.setEnabled(count > 0);
    }

    /** Runs a command of the row on the event thread, after the events being handled. */
    public void runCommand(String command) {
        // Queues a RunActionTask wrapping the row's run action for the event thread.
        SwingUtilities.invokeLater(new RunActionTask(runAction));
    }

    /** Recomputes the plot window's model from its values. */
    public void execute() {
        // The row is refreshed after the model, so the label and button reflect the state that
        // refreshModel leaves.
        owner.refreshModel();
        refresh();
    }
}
