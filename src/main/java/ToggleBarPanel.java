/*
 * Builds one toolbar row for the chart dialog, holding a label, two spacer icons, a color-settings
 * panel, a stepper panel and a check box driven by toggleAction. toggle() flips the shared
 * AppConfig toggleOption flag and repaints the charts. refresh() copies that flag back into the
 * check box and refreshes both child panels. Label and check-box text come from the strings table,
 * which the static initializer fills before any instance exists.
 */
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

public class ToggleBarPanel extends JPanel {

   ChartDialog owner;
   ColorSettingsPanel sidePanel;
   StepperPanel mainPanel;

   /**
    * Field initializers run before the constructor body, so this action receives a panel whose
    * owner and children are still null.
    */
   Action toggleAction = new ToggleAction2(this);
   JCheckBox toggleBox = new JCheckBox(toggleAction);
   JButton firstButton = new JButton();
   JButton secondButton = new JButton();
   JButton thirdButton = new JButton();

   public ToggleBarPanel(ChartDialog owner) {
      this.owner = owner;

      try {
         buildLayout();
      } catch (Exception error) {
         error.printStackTrace();
      }
   }

   private void buildLayout() throws Exception {
      // This grid layout, UI and background are overwritten below; the final layout is a
      // left-aligned flow with 2px horizontal and 1px vertical gaps.
      setLayout(new GridLayout(2, 1));
      setUI(new GradientPanelUI(160));
      setBackground(Theme.panelBackground);

      FlowLayout layout = new FlowLayout(0);
      layout.setHgap(2);
      layout.setVgap(1);
      // This switches every tooltip in the application to heavyweight popups, not just this
      // panel's.
      ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
      setLayout(layout);

      setUI(new GradientPanelUI(160));
      setBackground(Theme.panelBackground);

      sidePanel = new ColorSettingsPanel(owner);
      mainPanel = new StepperPanel(owner);

      JLabel toggleLabel = new JLabel(strings[0]);
      JButton spacerButton = new JButton();
      spacerButton.setBorder(null);
      spacerButton.setIcon(Icons.spacer);
      spacerButton.setFocusable(false);
      spacerButton.setContentAreaFilled(false);
      JButton spacerButton2 = new JButton();
      spacerButton2.setBorder(null);
      spacerButton2.setIcon(Icons.spacer);
      spacerButton2.setFocusable(false);
      spacerButton2.setContentAreaFilled(false);

      toggleBox.setText(strings[1]);
      toggleBox.setOpaque(false);

      // In the flow layout, the order of these calls is the left-to-right order on screen.
      add(toggleLabel);
      add(spacerButton);
      add(sidePanel);
      add(mainPanel);
      add(spacerButton2);
      add(toggleBox);
   }

   private void toggle() {
      // The flag lives in shared configuration, so other readers see the change at once.
      AppConfig.deviceList.analysisOptions.toggleOption = !AppConfig.deviceList.analysisOptions.toggleOption;
      owner.chartA.repaint();
      if (owner.dual)
         owner.chartB.repaint();
   }

   public void refresh() {
      sidePanel.refresh();
      mainPanel.refresh();
      // setSelected fires no action event, so refreshing cannot call toggle again.
      toggleBox.setSelected(AppConfig.deviceList.analysisOptions.toggleOption);
   }

   // Static accessors
   static void toggleFrom(ToggleBarPanel panel) { panel.toggle(); }

   private static final String[] strings;

   // Decodes the packed string table: each chunk is XORed with a position-dependent key
   static {
      String[] decoded = new String[2];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      // Only the first chunk length is fixed here; each later one is read from the character just
      // before its chunk.
      char chunkLength = '\u0018';
      int offset = -1;
      while (packedLength > 0) {
         offset++;
         char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
         int pos = 0;
         do {
            int key;
            switch (pos % 7) {
               case 0:
                  key = 100;
                  break;
               case 1:
                  key = 40;
                  break;
               case 2:
                  key = 59;
                  break;
               case 3:
                  key = 117;
                  break;
               case 4:
                  key = 109;
                  break;
               case 5:
                  key = 52;
                  break;
               default:
                  key = 116;
                  break;
            }
            // Each character is XORed with 76 ^ key, and key repeats every 7 positions.
            chars[pos] = (char) (chars[pos] ^ (76 ^ key));
            pos++;
         } while (pos < chars.length);
         decoded[count++] = new String(chars).intern();
         if ((offset += chunkLength) < packedLength) {
            chunkLength = packed.charAt(offset);
            continue;
         }
         break;
      }
      strings = decoded;
   }
}
