import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.border.Border;

public class TableBrowserPanel extends JPanel {
   private static final String[] STRINGS;

   // Decodes the packed string table.
   static {
      String[] decoded = new String[7];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char partLength = '\u0010';
      int position = -1;

      outer:
      while(packedLength > 0) {
         int key = 100;
         position++;
         String part = packed.substring(position, position + partLength);
         int phase = -1;

         while(true) {
            char[] chars = part.toCharArray();
            int index = 0;

            do {
               int mask;
               switch(index % 7) {
               case 0:
                  mask = 103;
                  break;
               case 1:
                  mask = 105;
                  break;
               case 2:
                  mask = 103;
                  break;
               case 3:
                  mask = 5;
                  break;
               case 4:
                  mask = 103;
                  break;
               case 5:
                  mask = 35;
                  break;
               default:
                  mask = 55;
               }

               chars[index] = (char)(chars[index] ^ (key ^ mask));
               index++;
            } while(index < chars.length);

            String value = (new String(chars)).intern();
            switch(phase) {
            case 0:
               decoded[count++] = value;
               if((position += partLength) < packedLength) {
                  partLength = packed.charAt(position);
                  break;
               }
               break outer;
            default:
               decoded[count++] = value;
               if((position += partLength) < packedLength) {
                  partLength = packed.charAt(position);
                  continue outer;
               }

               packed = "";
               packedLength = "".length();
               partLength = '\u0004';
               position = -1;
            }

            key = 34;
            position++;
            part = packed.substring(position, position + partLength);
            phase = 0;
         }
      }

      STRINGS = decoded;
   }

   SelectionDialog2 dialog;
   boolean loading = true;
   public ProfilePanel profilePanel;
   JPanel chartContainer;
   AddressBar addressBar;
   ChartView chartView;
   String viewMode;

   public TableBrowserPanel(SelectionDialog2 dialog) {
      this.viewMode = STRINGS[3];
      this.dialog = dialog;

      try {
         this.buildUi();
      } catch (Exception e) {
         ;
      }
   }

   private void buildUi() {
      String[] strings = STRINGS;
      this.setLayout(new BorderLayout());
      this.profilePanel = new ProfilePanel(this);
      this.profilePanel.setPreferredSize(new Dimension(830, 200));
      Border border = BorderFactory.createEtchedBorder();
      this.profilePanel.setBorder(BorderFactory.createTitledBorder(border, strings[0], 2, 0, Theme.titleFont));
      this.chartContainer = new JPanel();
      this.chartContainer.setLayout(new BorderLayout());
      this.addressBar = new AddressBar(true);
      this.addressBar.setPreferredSize(new Dimension(2000, 27));
      this.chartView = new ChartView(this.dialog.owner, this.addressBar);
      this.chartView.profilePanel = this.profilePanel;
      this.addressBar.owner = this.chartView;
      JPanel chartPanel = new JPanel();
      chartPanel.setLayout(new BorderLayout());
      chartPanel.add(this.addressBar, strings[6]);
      chartPanel.add(this.chartView, strings[1]);
      this.chartContainer.add(chartPanel, strings[4]);
      JPanel topPanel = new JPanel();
      topPanel.setLayout(new BorderLayout());
      topPanel.setPreferredSize(new Dimension(2000, 145));
      topPanel.add(new JPanel(), strings[4]);
      topPanel.add(this.profilePanel, strings[5]);
      JSplitPane splitPane = new JSplitPane(0, topPanel, this.chartContainer);
      splitPane.setDividerLocation(150);
      this.add(splitPane, strings[4]);
   }

   public void showData(Vector rows, Hashtable values, Vector columns) {
      this.loading = true;
      this.profilePanel.loadData(rows, values, columns);
      Vector data = new Vector();
      Vector row = new Vector();
      row.add(this.dialog.selectedKey);
      data.add(row);
      this.chartView.setGroups(data);
      this.viewMode = AppConfig.deviceList.viewMode;
      this.profilePanel.updateSummary();
      this.loading = false;
      this.addressBar.setMode(STRINGS[2]);
      this.validate();
   }
}
