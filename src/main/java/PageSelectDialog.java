import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class PageSelectDialog extends JDialog {
  boolean updating = true;
  MainFrame3 owner;
  String prefix = AppConfig.lastDirectory;
  Vector items;
  String key;
  // dialog dimension
  int gapA = 20;
  int gapB = 20;
  int gapC = 40;
  int gapD = 20;
  int cellWidth = 400;
  int cellHeight = 240;
  int dialogWidth = 1000;
  int dialogHeight = 800;
  public boolean accepted = false;
  JPanel contentPanel;
  JButton[] indexButtons;
  JCheckBox[] selectBoxes;
  OptionPanel[] listViews;
  JScrollPane[] scrollPanes;
  Action firstAction = new ReportConditionalAction(this);
  JButton firstButton = new JButton(firstAction);
  Action secondAction = new ReportClearAction(this);
  JButton secondButton = new JButton(secondAction);
  private static final String[] strings;

  static {
    String[] decoded = new String[10];
    int count = 0;
    // two encoded tables, each a run of segments preceded by their lengths
    String encoded = "";
    int length = encoded.length();
    char segmentLength = ' ';
    int pos = -1;
    int base = 66;
    boolean lastTable = false;
    while (length > 0) {
      pos++;
      char[] chars = encoded.substring(pos, pos + segmentLength).toCharArray();
      int j = 0;
      do {
        int keyInt;
        switch (j % 7) {
          case 0:
            keyInt = 89;
            break;
          case 1:
            keyInt = 108;
            break;
          case 2:
            keyInt = 86;
            break;
          case 3:
            keyInt = 116;
            break;
          case 4:
            keyInt = 27;
            break;
          case 5:
            keyInt = 79;
            break;
          default:
            keyInt = 59;
            break;
        }
        chars[j] = (char) (chars[j] ^ (base ^ keyInt));
        j++;
      } while (j < chars.length);
      decoded[count++] = new String(chars).intern();
      pos += segmentLength;
      if (pos < length) {
        segmentLength = encoded.charAt(pos);
        continue;
      }
      if (lastTable) {
        break;
      }
      encoded = "";
      length = "".length();
      segmentLength = '\u0004';
      pos = -1;
      base = 56;
      lastTable = true;
    }
    strings = decoded;
  }

  public PageSelectDialog(MainFrame3 frame, Vector list, String filename) {
    super(frame, strings[0], true);
    super.setResizable(true);
    owner = frame;
    items = list;
    key = filename;
    // validate and place
    setSize(dialogWidth, dialogHeight);
    Dimension d1 = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension d2 = getSize();
    try {
      if (d2.height > d1.height)
        d2.height = d1.height;
    }
    catch (Exception e) {
      throw e;
    }
    try {
      if (d2.width > d1.width)
        d2.width = d1.width;
    }
    catch (Exception e) {
      throw e;
    }
    setLocation(SettingsUtil.centeredLocation(this, frame));
    try {
      buildLayout();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
    // dispose the dialog object as it is closed
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      dispose();
    }
    e.getID();
  }

  private void buildLayout() {
    int i;
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    String[] names = ChartDataFile.getStrings();
    contentPanel = (JPanel) getContentPane();
    contentPanel.setLayout(new BorderLayout());
    JPanel gPanel = new JPanel();
    gPanel.setLayout(new GridLayout(1, items.size()));
    JPanel[] subPanels = new JPanel[items.size()];
    indexButtons = new JButton[items.size()];
    selectBoxes = new JCheckBox[items.size()];
    listViews = new OptionPanel[items.size()];
    scrollPanes = new JScrollPane[items.size()];
    for (i = 0; (names != null || i > 0) ? i < items.size() : true; i++) {
      subPanels[i] = new JPanel();
      subPanels[i].setLayout(new BorderLayout());
      // create the navigation panel:
      // 1. and navigation button
      indexButtons[i] = new JButton();
      indexButtons[i].setText(strings[3] + i);
      indexButtons[i].setFocusable(false);
      indexButtons[i].setDefaultCapable(false);
      indexButtons[i].setContentAreaFilled(false);
      indexButtons[i].setOpaque(true);
      indexButtons[i].setBorder(BorderFactory.createRaisedBevelBorder());
      indexButtons[i].setBackground(Theme.buttonBackground);
      indexButtons[i].setForeground(Theme.buttonForeground);
      // 2. add checkbox
      selectBoxes[i] = new JCheckBox();
      selectBoxes[i].setPreferredSize(new Dimension(18, 18));
      selectBoxes[i].setToolTipText(strings[1]);
      selectBoxes[i].setName(String.valueOf(i));
      selectBoxes[i].addActionListener(new CheckToggleListener(this));
      // place the UI
      JPanel navPanel = new JPanel();
      navPanel.setLayout(new BorderLayout());
      navPanel.setPreferredSize(new Dimension(1000, 18));
      navPanel.add(selectBoxes[i], strings[8]);
      navPanel.add(indexButtons[i], strings[5]);
      subPanels[i].add(navPanel, strings[9]);
      // create the list panel:
      // 1. create option panel
      listViews[i] = new OptionPanel();
      listViews[i].setBorder(BorderFactory.createLineBorder(Color.GRAY));
      // 2. put option panel in scroller
      scrollPanes[i] = new JScrollPane(listViews[i]);
      // 3. put scroller in subpanel
      subPanels[i].add(scrollPanes[i], strings[4]);
      // 4. subPanel contains checker and list
      gPanel.add(subPanels[i]);
    }
    contentPanel.add(gPanel, strings[4]);
    // create the button panel:
    JPanel btnPanel = new JPanel();
    if (names != null) {
      btnPanel.setPreferredSize(new Dimension(24, 1000));
      btnPanel.setLayout(null);
      JPanel actPanel = new JPanel();
      FlowLayout fl = new FlowLayout(FlowLayout.RIGHT);
      fl.setHgap(10);
      fl.setVgap(1);
      actPanel.setLayout(fl);
      actPanel.setPreferredSize(new Dimension(120, 50));
      // 1. add first button
      firstButton.setMargin(new Insets(2, 2, 2, 2));
      firstButton.setText(strings[6]);
      firstButton.setDefaultCapable(false);
      firstButton.setPreferredSize(new Dimension(50, 21));
      actPanel.add(firstButton, null);
      // 2. add second button
      secondButton.setMargin(new Insets(2, 2, 2, 2));
      secondButton.setText(strings[7]);
      secondButton.setDefaultCapable(false);
      secondButton.setPreferredSize(new Dimension(50, 21));
      actPanel.add(secondButton);
      contentPanel.add(actPanel, strings[2]);
      return;
    }
    // row setup for the index after the loop
    btnPanel.setLayout(new BorderLayout());
    btnPanel.setPreferredSize(new Dimension(1000, 18));
    btnPanel.add(selectBoxes[i], strings[8]);
  }

  public void refresh() {
    int i;
    ChartDataFile chd;
    updating = true;
    Vector sDatas;
    int index = 0;
    String[] names = ChartDataFile.getStrings();
    sDatas = new Vector();
    if (names == null)
      SettingsUtil.toVector(AppConfig.defaultItems);
    for (i = 0; (names != null) ? i < items.size() : true; i++) {
      chd = (ChartDataFile) items.get(i);
      if (chd.fileName.equals(key)) {
        index = i;
        if (names != null)
          break;
      }
    }
    chd = (ChartDataFile) items.get(index);
    if (names != null) {
      sDatas = SettingsUtil.sort(SettingsUtil.toVector(chd.valuesByName));
      sDatas.remove(chd.selectedName);
      listViews[0].setItems(sDatas);
      listViews[0].setName(String.valueOf(index));
      indexButtons[0].setText(describe(chd));
      // the other files fill the following slots
      int slot = 1;
      for (i = 0; i < items.size(); i++) {
        if (i == index)
          ;
        else {
          chd = (ChartDataFile) items.get(i);
          sDatas = SettingsUtil.toVector(chd.valuesByName);
          sDatas.remove(chd.selectedName);
          sDatas = SettingsUtil.sort(sDatas);
          listViews[slot].setItems(sDatas);
          listViews[slot].setName(String.valueOf(i));
          indexButtons[slot].setText(describe(chd));
          slot++;
        }
      }
      updating = false;
    }
  }

  private String describe(ChartDataFile chD) {
    return FileUtils.getFileName(chD.fileName);
  }

  public Hashtable collectSelections() {
    Vector o;
    String[] names = ChartDataFile.getStrings();
    Hashtable<Object, Object> hTable = new Hashtable();
    for (int i = 0; (names != null || i > 0) ? i < listViews.length : true; i++) {
      o = listViews[i].getSelectedItems();
      if (o != null)
        hTable.put(listViews[i].getName(), o);
    }
    return hTable;
  }

  private boolean hasSelections() {
    return collectSelections() != null;
  }

  void onCheckToggled(ActionEvent e) {
    String[] names = ChartDataFile.getStrings();
    if (updating)
      return;
    JCheckBox cg = (JCheckBox) e.getSource();
    int index = Integer.valueOf(cg.getName());
    boolean selected = cg.isSelected();
    for (int i = 0; (names != null || i > 0) ? i < listViews[index].checkBoxes.length : true; i++) {
      listViews[index].checkBoxes[i].setSelected(selected);
    }
  }

  static boolean selectionsAvailable(PageSelectDialog dialog) {
    return dialog.hasSelections();
  }
}
