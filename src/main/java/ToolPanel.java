/*
 * Holds one check box that flips the shared range-display grid flag in AppConfig, then makes the
 * owning dialog's plot panel reload its settings and repaint. refresh copies the flag back into
 * the box so that it matches a value changed elsewhere.
 */
import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

/** The chart window's tool bar beside its stream buttons: the switch of the range plot's grid. */
public class ToolPanel extends JPanel {

   ChartDialog2 owner;
   /**
    * The box's action receives this panel while the field initializers run, which is before the
    * constructor sets owner.
    */
   JCheckBox gridBox = new JCheckBox(new ToggleAction6(this));

   public ToolPanel(ChartDialog2 owner) {
      this.owner = owner;
      FlowLayout layout = new FlowLayout(FlowLayout.LEFT);
      layout.setHgap(2);
      layout.setVgap(1);
      // ToolTipManager is shared, so this switches to heavyweight tool-tip popups for the whole
      // application, not just this panel.
      ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
      setLayout(layout);
      setUI(new GradientPanelUI(160));
      setBackground(Theme.panelBackground);
      // The box is not opaque, so the panel's gradient shows behind it.
      gridBox.setOpaque(false);
      gridBox.setFocusable(false);
      add(gridBox);
   }

   private void toggleGrid() {
      // loadSettings runs before repaint so that the plot draws with the flipped flag.
      AppConfig.deviceList.rangeDisplay.showGrid = !AppConfig.deviceList.rangeDisplay.showGrid;
      owner.plotPanel.loadSettings();
      owner.plotPanel.repaint();
   }

   public void refresh() {
      gridBox.setSelected(AppConfig.deviceList.rangeDisplay.showGrid);
   }

   /**
    * Static bridge to the private toggleGrid for callers outside this class.
    */
   static void toggleFrom(ToolPanel panel) { panel.toggleGrid(); }
}
