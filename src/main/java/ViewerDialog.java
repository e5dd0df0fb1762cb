import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.WindowEvent;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class ViewerDialog extends JDialog {
   private static final String[] strings;

   MainFrame2 owner;
   public DataSet model;

   // Children (header bar, menu, grid, footer)
   Environment menuBar;
   public ControlPanel5 headerBar;
   SettingsPanel12 footerBar;
   JLabel titleLabel;
   public JPanel gridPanel;
   public CanvasView[] cells;
   CountPanel infoBar;
   public StatusBar logPanel;
   
   // Grid data
   public int itemCount = 5;
   public int visibleCount = 4;
   public int firstIndex = 0;
   int lastIndex = firstIndex + visibleCount - 1;
   public boolean singlePage = true;
   

   public ViewerDialog(MainFrame2 owner) {
      super(owner, strings[6] + FileUtils.getFileName(owner.session.filePath), true);
      setResizable(true);
      setModal(true);
      restoreSize();

      setLocation(SettingsUtil.getCenteredLocation(this, owner));
      menuBar = new Environment(this);
      setJMenuBar(menuBar);

      this.owner = owner;

      try {
         buildLayout();
      } catch(Exception e) {
         e.printStackTrace();
      }
      model = new DataSet(owner.session);
      refresh();
   }

   @Override
   protected void processWindowEvent(WindowEvent e) {
      super.processWindowEvent(e);
      if (e.getID() == WindowEvent.WINDOW_CLOSING) {
         saveSize();
         dispose();
      }

      addComponentListener(new ResizeHandler(this));
   }

   //# structure
   private void buildLayout() {
      setDefaultCloseOperation(ViewerDialog.DO_NOTHING_ON_CLOSE);
      setLayout(new BorderLayout());

      // Grid panel
      JPanel p = new JPanel();
      p.setLayout(new BorderLayout());

      titleLabel = new JLabel();
      titleLabel.setPreferredSize(new Dimension(2000, 24));
      titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
      titleLabel.setOpaque(false);
      titleLabel.setFont(Theme.titleFont);

      gridPanel = new JPanel();
      gridPanel.setLayout(new GridLayout(1, 1));
         
      cells = new CanvasView[1];
      for(int i=0; i < cells.length; i++) {
         cells[i] = new CanvasView(owner);
         cells[i].sticky = true;
         cells[i].dialog = this;
         gridPanel.add(cells[i]);
      }

      p.add(titleLabel, strings[1]);
      p.add(gridPanel, strings[4]);

      // Header + footer
      JPanel bars = new JPanel();
      bars.setLayout(new GridLayout(2, 1));
      bars.setPreferredSize(new Dimension(2000, 52));

      headerBar = new ControlPanel5(this, cells);
      headerBar.setPreferredSize(new Dimension(2000, 26));
      footerBar = new SettingsPanel12(this, cells);
      footerBar.setPreferredSize(new Dimension(2000, 26));

      bars.add(headerBar);
      bars.add(footerBar);
         
      // Info panel
      JPanel q = new JPanel();
      q.setLayout(new GridLayout(2, 1));
      q.setPreferredSize(new Dimension(2000, 60));
            
      infoBar = new CountPanel(this);
      infoBar.setPreferredSize(new Dimension(2000, 30));
      logPanel = new StatusBar(this);
            
      q.add(infoBar, null);
      q.add(logPanel, null);

      add(bars, strings[2]);
      add(q, strings[3]);
      add(p, strings[0]);
   }
   
   //# layout
   public void restoreSize() {
      // restore from history: width and height separated by a space
      try {
         ViewerHistory h = AppConfig.deviceList.viewerHistory;
         int i = AppConfig.deviceList.viewerHistory.sizeText.indexOf(" "); 
         int x = Integer.parseInt(h.sizeText.substring(0, i));
         int y = Integer.parseInt(h.sizeText.substring(i + 1, h.sizeText.length()));
         setSize(new Dimension(x, y));
      } catch (Exception e) {
         setSize(new Dimension(1280, 1024));
      }
   }
   
   public void saveSize() {
      AppConfig.deviceList.viewerHistory.sizeText = getWidth() + " " + getHeight();
   }

   //# control methods
   public void loadModel(DataSet model) {
      this.model = model;
      titleLabel.setText(owner.session.getSelectionText(true));
      itemCount = this.model.items.length;
      gridPanel.setLayout(new GridLayout(1, itemCount));

      // Grid panel
      cells = new CanvasView[itemCount];

      for (int i = 0; i < cells.length; i++) {
         cells[i] = new CanvasView(owner);
         cells[i].sticky = true;
         cells[i].dialog = this;
         gridPanel.add(cells[i]);
      }

      for(int i = 0; i < model.items.length; i++) {
         cells[i].controller = headerBar;
         cells[i].setData(model.header, model.items[i].label);
         cells[i].setLabel(model.items[i].value());
         cells[i].reset();
         cells[i].updateLayout();
         cells[i].refreshPending = false;
      }

      // Restore layout
      if(AppConfig.deviceList.viewerHistory.visibleCount > itemCount) { AppConfig.deviceList.viewerHistory.visibleCount = itemCount; }
      visibleCount = AppConfig.deviceList.viewerHistory.visibleCount;
      firstIndex = AppConfig.deviceList.viewerHistory.firstIndex;
      singlePage = AppConfig.deviceList.viewerHistory.singlePage;
      layoutCells();
      menuBar.updateItems();
         
      infoBar.reset();
      updateInfo();
      headerBar.owners = cells;
      headerBar.refresh();
      footerBar.panels = cells;
      footerBar.refresh();
   }

   public void updateInfo() {
      Format fmt = new SimpleDateFormat(strings[5]);
      Date timesamp = new Date();
      String currentPageSummary = SettingsUtil.describe(this);      

      logPanel.setStatusIcon(0);
      logPanel.setStatusText(fmt.format(timesamp) + strings[8] + currentPageSummary, null);
      logPanel.setLeftText("");
      logPanel.setRightText("");
      try {
         String currentStatusSummary = owner.session.layout.toSummary();
         logPanel.setLeftText(currentStatusSummary);
      } catch (Exception e) {
         // do not throw
      } 
      updateStatus();
   }

   private void updateStatus() {
      try {
         String timeoutText = strings[7] + SettingsUtil.format(AppConfig.deviceList.readTimeout, 3);
         logPanel.setRightText(timeoutText);
      } catch (Exception e) {
         logPanel.setRightText("");
      }
   }
   
   public void refresh() {
      SwingUtil.pauseLayout(getRootPane());
      model.prepare();
      loadModel(model);
      repaint();
      
      SwingUtil.resumeLayout(getRootPane());
   }
   
   // Visible range
   public void layoutCells() {
      if(singlePage) {
         layoutFirstPage();
         return;
      } else {   
         if(firstIndex < 0) { firstIndex = 0; }
         if(firstIndex >= itemCount - visibleCount) { firstIndex = itemCount - visibleCount - 1; }
         lastIndex = firstIndex + visibleCount - 1;
         if(lastIndex >= itemCount) { lastIndex = itemCount - 1; }
         gridPanel.removeAll();
         gridPanel.setLayout(new GridLayout(1, visibleCount));
      }
         
      for(int i = 0; i < itemCount; i++) {
         if(i >= firstIndex && i <= lastIndex) {
            gridPanel.add(cells[i]);
         }
      }
   
      gridPanel.repaint();
      validate();
   }
   
   // The first cell stays fixed, the rest scroll
   private void layoutFirstPage() {      
      gridPanel.removeAll();
      gridPanel.setLayout(new GridLayout(1, visibleCount));

      gridPanel.add(cells[0]);
      if(firstIndex == 0) { firstIndex = 1; }
      if(firstIndex >= itemCount - visibleCount) { firstIndex = itemCount - visibleCount; }
      lastIndex = firstIndex + visibleCount - 2;
      if(lastIndex >= itemCount) { lastIndex = itemCount - 1; }

      for(int i = 1; i < itemCount; i++) {
         if(i >= firstIndex && i <= lastIndex) {
            gridPanel.add(cells[i]);
         }
      }
   
      gridPanel.repaint();
      validate();
   }
   
   static {
      String[] decoded = new String[9];
      int count = 0;
      // Length-prefixed chunks in two blocks, each block with its own key
      String encoded = "";
      int encodedLength = "".length();
      char chunkLength = '\u0006';
      int key = 27;
      boolean secondBlock = false;
      int pos = -1;
      while (encodedLength > 0) {
         pos++;
         char[] chars = encoded.substring(pos, pos + chunkLength).toCharArray();
         int index = 0;
         do {
            int mask;
            switch (index % 7) {
            case 0:
               mask = 118;
               break;
            case 1:
               mask = 1;
               break;
            case 2:
               mask = 27;
               break;
            case 3:
               mask = 17;
               break;
            case 4:
               mask = 47;
               break;
            case 5:
               mask = 14;
               break;
            default:
               mask = 32;
               break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
         } while (++index < chars.length);
         decoded[count++] = new String(chars).intern();
         if ((pos += chunkLength) < encodedLength) {
            chunkLength = encoded.charAt(pos);
            continue;
         }
         if (secondBlock) {
            break;
         }
         encoded = "";
         encodedLength = "".length();
         chunkLength = '\u0011';
         key = 87;
         secondBlock = true;
         pos = -1;
      }
      strings = decoded;
   }
}
