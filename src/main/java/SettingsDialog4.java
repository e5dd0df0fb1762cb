import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class SettingsDialog4 extends JDialog{

  JFrame parentFrame;
  JDialog parentDialog;
  boolean readOnly = false;
  Hashtable values;
  JPanel contentPanel;
  ValueEditorPanel2 rows[];
  Vector rowDefs;
  Hashtable defaults;
  int buttonWidths[] = {128,125};
  int maxHeight = 400;
  private static final String[] strings;
  String unitSymbol;
  double threshold;
  public boolean accepted = false;

  JButton leftButton = new JButton();
  JButton rightButton = new JButton();
  Action okAction = new OkAction29(this);
  JButton okButton = new JButton(okAction);
  Action cancelAction = new CancelAction38(this);
  JButton cancelButton = new JButton(cancelAction);

  // decodes the string table
  static {
    String[] table = new String[100];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    char chunkLength = '\u0007';
    int pos = -1;
    int key = 41;
    boolean secondBlock = false;
    while (packedLength > 0) {
      pos++;
      char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 69;
            break;
          case 1:
            mask = 72;
            break;
          case 2:
            mask = 50;
            break;
          case 3:
            mask = 62;
            break;
          case 4:
            mask = 90;
            break;
          case 5:
            mask = 82;
            break;
          default:
            mask = 55;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      table[count++] = new String(chars).intern();
      pos += chunkLength;
      if (pos < packedLength) {
        chunkLength = packed.charAt(pos);
        continue;
      }
      if (secondBlock) {
        break;
      }
      packed = "";
      packedLength = packed.length();
      chunkLength = '\u0002';
      pos = -1;
      key = 34;
      secondBlock = true;
    }
    strings = table;
  }

  public SettingsDialog4(JFrame parentFrame, String title, Hashtable values,
    double threshold, boolean readOnly) {

    super(parentFrame, title, true);

    this.unitSymbol = strings[15];
    this.threshold = 1;
    setResizable(false);
    setModal(true);
    setSize(420, 390);
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = getSize();

    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }

    setLocation(SettingsUtil.getCenteredLocation(this, parentFrame));

    this.parentFrame = parentFrame;
    this.parentDialog = null;
    this.values = values;
    this.unitSymbol = SettingsUtil.getString(values, strings[74], strings[98]);
    this.threshold = threshold;
    this.readOnly = readOnly;

    try {
      buildUi();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }

  }

  public SettingsDialog4(JDialog parentDialog, String title,
    Hashtable values, double threshold, boolean readOnly) {

    super(parentDialog, title, true);

    this.unitSymbol = strings[98];
    this.threshold = 1;
    setResizable(false);
    setModal(true);
    setSize(420, 390);
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = getSize();

    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }

    setLocation(SettingsUtil.getCenteredLocation(this, parentDialog));

    this.parentFrame = null;
    this.parentDialog = parentDialog;
    this.values = values;
    this.unitSymbol = SettingsUtil.getString(values, strings[39], strings[98]);
    this.threshold = threshold;
    this.readOnly = readOnly;

    try {
      buildUi();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }

  }

  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
    if(e.getID() == WindowEvent.WINDOW_CLOSING) {
      accepted = false;
      dispose();
    }
    if(e.getID() == WindowEvent.WINDOW_CLOSED) {

    }
  }

  private void buildUi() {

    populateRows();

    this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    this.setLayout(new BorderLayout());

    contentPanel = new JPanel();
    contentPanel.setLayout(null);

    leftButton.setBounds(new Rectangle(8, 8, buttonWidths[0]-1, 18));
    leftButton.setText(strings[10]);
    leftButton.setFocusable(false);
    leftButton.setDefaultCapable(false);
    leftButton.setContentAreaFilled(false);
    leftButton.setOpaque(true);
    leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
    leftButton.setBackground(Theme.headerBackground);
    leftButton.setForeground(Theme.headerForeground);
    contentPanel.add(leftButton, null);

    rightButton.setBounds(new Rectangle(leftButton.getX()+leftButton.getWidth(),
      8, buttonWidths[1]-1, 18));
    rightButton.setText(strings[81]);
    rightButton.setFocusable(false);
    rightButton.setDefaultCapable(false);
    rightButton.setContentAreaFilled(false);
    rightButton.setOpaque(true);
    rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
    rightButton.setBackground(Theme.headerBackground);
    rightButton.setForeground(Theme.headerForeground);
    contentPanel.add(rightButton, null);

    //the buttons sit in their own right-aligned panel.
    JPanel panel = new JPanel();
    panel.setPreferredSize(new Dimension(1000,40));
    panel.setLayout(new FlowLayout(FlowLayout.RIGHT));

    cancelButton.setFont(Theme.buttonFont);
    cancelButton.setMargin(new Insets(2,2,2,2));
    cancelButton.setDefaultCapable(true);
    cancelButton.setText(strings[89]);

    okButton.setFont(Theme.buttonFont);
    okButton.setMargin(new Insets(2,2,2,2));
    okButton.setDefaultCapable(true);
    okButton.setText(strings[41]);

    panel.add(okButton);
    panel.add(cancelButton);
    this.add(panel, strings[90]);

    this.add(contentPanel, strings[80]);
    this.pack();
  }

  public void fillRows(Hashtable values) {

    //if both values are present, they are combined into one entry.
    Double distance = SettingsUtil.getDouble(values, strings[71], (Double) null);
    Double tickInterval = SettingsUtil.getDouble(values, strings[53], (Double)null);
    if(distance != null && tickInterval != null) {
      values.put(strings[28], distance + tickInterval);
      values.remove(strings[53]);
    }

    rows = new ValueEditorPanel2[rowDefs.size()];

    for(int i = 0; i < rowDefs.size(); i++) {
      rows[i] = null;
      if(parentFrame != null) {
        rows[i] = new ValueEditorPanel2(parentFrame, buttonWidths);
      }
      else if(parentDialog != null) {
        rows[i] = new ValueEditorPanel2(parentDialog, buttonWidths);
      }
      Hashtable row = (Hashtable)rowDefs.get(i);
      String typ = SettingsUtil.getString(row, strings[2], "");
      String key = SettingsUtil.getString(row, strings[24], "");

      boolean missing = false;
      if(typ.equals(strings[70])) {
        Double d = SettingsUtil.getDouble(values, key,
          SettingsUtil.getDouble(defaults, key, (Double)null));
        if(d != null) {
          row.put(strings[84], d);
        }
        else {
          missing = true;
        }
      }
      else if(typ.equals(strings[66])) {
        Integer n = SettingsUtil.getInteger(values, key,
          SettingsUtil.getInteger(defaults, key, (Integer)null));
        if(n != null) {
          row.put(strings[84], n);
        }
        else {
          missing = true;
        }
      }
      else if(typ.equals(strings[58])) {
        String s = SettingsUtil.getString(values, key,
          SettingsUtil.getString(defaults, key, (String)null));
        if(s!= null) {
          row.put(strings[84], s);
        }
        else {
          missing = true;
        }
      }
      else if(typ.equals(strings[69])) {
        Boolean b = SettingsUtil.getBoolean(values, key,
          SettingsUtil.getBoolean(defaults, key, (Boolean)null));
        if(b != null) {
          row.put(strings[84], b);
        }
        else {
          missing = true;
        }
      }

      if(missing || key.equals(strings[7])) {
        //rows without a value are loaded empty
        rows[i].load(new Hashtable());
      }
      else {
        rows[i].load(row);
      }
      rows[i].setBounds(new Rectangle(8, 26+i*17, 252, 18));
      contentPanel.add(rows[i], null);
    }

    int height = (rowDefs.size() + 1)*17 + 95;
    setSize(new Dimension(274, height));

    okButton.setBounds(new Rectangle(152, height-65, 50, 21));
    cancelButton.setBounds(new Rectangle(210, height-65, 50, 21));

  }

  public void saveValues(Hashtable values) {

    if(values == null) {
      values = new Hashtable();
    }
    for(int i = 0; i < rowDefs.size(); i++) {
      Hashtable row = (Hashtable) rowDefs.get(i);
      rows[i].save(row);

      String typ = SettingsUtil.getString(row, strings[2], "");
      String key = SettingsUtil.getString(row, strings[24], "");
      if(key.equals(strings[19]) || key.equals("")) {
        //nothing is stored for these rows
      }
      else if(typ.equals(strings[70])) {
        values.put(key, (Double)SettingsUtil.getDouble(row, strings[22], (Double)null));
      }
      else if(typ.equals(strings[82])) {
        values.put(key, (Integer)SettingsUtil.getInteger(row, strings[84], (Integer)null));
      }
      else if(typ.equals(strings[58])) {
        values.put(key, (String)SettingsUtil.getString(row, strings[84], (String)null));
      }
      else if(typ.equals(strings[0])) {
        values.put(key, (Boolean)SettingsUtil.getBoolean(row, strings[84], (Boolean)null));
      }
    }
    //store the difference of the two values
    double distance = SettingsUtil.getDouble(values, strings[71], (Double) null);
    double range = SettingsUtil.getDouble(values, strings[28], (Double) null);
    values.put(strings[49], (double) (range - distance));

  }

  private boolean checkValues() {
    MessageDialog md = null;
    if(parentFrame != null) {
      md = new MessageDialog(parentFrame, strings[86], 300, 90);
    }
    else if(parentDialog != null) {
      md = new MessageDialog(parentDialog, strings[13], 300, 90);
    }
    Double distance;
    String unit;
    try {
      Hashtable temp = new Hashtable();
      saveValues(temp);

      if(!readOnly) {
        try {
          distance = SettingsUtil.getDouble(temp, strings[71], (Double) null);
          if(distance < 0) {
            md.showMessage(strings[45]);
            return false;
          }
          double range = SettingsUtil.getDouble(temp, strings[28], (Double) null);
          double realrange = range-distance;
          double threshold = this.threshold;
          String roundedRange = SettingsUtil.formatNumber(threshold, AppConfig.deviceList.decimals) +
            " " + unitSymbol;
          if(realrange < threshold) {
            md.showMessage(strings[20] + roundedRange);
            return false;
          }
        }
        catch(Exception ex) {
        }
      }
      try {
        Double dratio = SettingsUtil.getDouble(temp, strings[52], (Double) null);
        unit = AppConfig.recorder.getLabel(strings[52]);
        String runit = SettingsUtil.getString(values, strings[52], unit);
        double min = UnitConverter.convert(0, unit, runit);
        double max = UnitConverter.convert(1, unit, runit);
        String smin = SettingsUtil.formatNumber(min, 2);
        String smax = SettingsUtil.formatNumber(max, 2);
        if(runit.equals(strings[26])){
          smax = SettingsUtil.formatNumber(max, 0) + strings[62];
          smin = SettingsUtil.formatNumber(min, 0) + strings[92];
        }
        if(dratio < min) {
          md.showMessage(strings[43] + smin);
          return false;
        }
        else if(dratio > max) {
          md.showMessage(strings[63] + smax);
          return false;
        }
      }
      catch(Exception ex) {
        md.showMessage(strings[60]);
      return false;
      }
      try {
        Double ratio = SettingsUtil.getDouble(temp, strings[87], (Double) null);
        if(ratio < 0.30) {
          md.showMessage(strings[78]);
          return false;
        }
        else if(ratio > 1.4) {
          md.showMessage(strings[96]);
          return false;
        }
      }
      catch(Exception ex) {
        md.showMessage(strings[68]);
        return false;
      }
      try {
        Double timeout = SettingsUtil.getDouble(temp, strings[40], (Double) null);
        if(timeout < 0.30) {
          md.showMessage(strings[46]);
          return false;
        }
        else if(timeout > 120) {
          md.showMessage(strings[88]);
          return false;
        }
      }
      catch(Exception ex) {
        md.showMessage(strings[27]);
        return false;
      }
      try {
        Double tickInterval = SettingsUtil.getDouble(temp, strings[91], (Double) null
          );
        unit = AppConfig.recorder.getLabel(strings[91]);
        String runit = SettingsUtil.getString(values, strings[91], unit);
        double min = UnitConverter.convert(0, unit, runit);
        double max = UnitConverter.convert(6000, unit, runit);
        String smin = SettingsUtil.formatNumber(min, 2) + runit;
        String smax = SettingsUtil.formatNumber(max, 2) + runit;
        if(tickInterval < min) {
          md.showMessage(strings[65] + smin);
          return false;
        }
        else if(tickInterval > max) {
          md.showMessage(strings[17] + smax);
          return false;
        }
      }
      catch(Exception ex) {
        md.showMessage(strings[3]);
        return false;
      }
      try {
        Double circle = SettingsUtil.getDouble(temp, strings[50], (Double) null);
        unit = AppConfig.recorder.getLabel(strings[50]);
        String runit = SettingsUtil.getString(values, strings[50], unit);
        double min = UnitConverter.convert(0, unit, runit);
        double max = UnitConverter.convert(6000, unit, runit);
        String smin = SettingsUtil.formatNumber(min, 2) + runit;
        String smax = SettingsUtil.formatNumber(max, 2) + runit;

        if(circle < min) {
          md.showMessage(strings[75] + smin);
          return false;
        }
        else if(circle > max) {
          md.showMessage(strings[56] + smax);
          return false;
        }
      }
      catch(Exception ex) {
        md.showMessage(strings[11]);
        return false;
      }
      try {
        Double done = SettingsUtil.getDouble(temp, strings[34], (Double) null);
        unit = AppConfig.recorder.getLabel(strings[34]);
        String runit = SettingsUtil.getString(values, strings[34], unit);
        double min = UnitConverter.convert(10, unit, runit);
        double max = UnitConverter.convert(500, unit, runit);
        String smin = SettingsUtil.formatNumber(min, 2) + runit;
        String smax = SettingsUtil.formatNumber(max, 2) + runit;

        if(done < min) {
          md.showMessage(strings[8] + smin);
          return false;
        }
        else if(done > max) {
          md.showMessage(strings[36] + smax);
          return false;
        }
      }
      catch(Exception ex) {
        md.showMessage(strings[79]);
        return false;
      }
      try {
        Double recordingThreshold = SettingsUtil.getDouble(temp, strings[95], (Double) null
          );
        if(recordingThreshold < 0) {
          md.showMessage(strings[9]);
          return false;
        }
        else if(recordingThreshold > 1000000) {
          md.showMessage(strings[35]);
          return false;
        }
      }
      catch(Exception ex) {
        md.showMessage(strings[77]);
        return false;
      }
      return true;
    }
    catch(Exception ex) {
      md.showMessage(strings[48]);
    }
    return false;
  }

  private void populateRows() {

    rowDefs = new Vector();
    defaults = new Hashtable();

    Hashtable r = new Hashtable();
    r.put(strings[83], strings[23]);
    r.put(strings[57], strings[85]);
    r.put(strings[67], strings[44]);
    r.put(strings[33], strings[61]);
    r.put(strings[37], AppConfig.defaultItems);
    if(!readOnly) {
      rowDefs.add(r);
    }
    defaults.put(strings[1], (String)AppConfig.defaultItems.firstElement());

    String zoomTim = SettingsUtil.getString(values, strings[97],
      AppConfig.recorder.getLabel(strings[52]));
    UnitConverter.convert(AppConfig.defaultZoom.doubleValue(),
      AppConfig.recorder.getLabel(strings[52]), zoomTim);
    zoomTim = zoomTim.substring(0, 3);
    r = new Hashtable();
    r.put(strings[24], strings[52]);
    r.put(strings[2], strings[59]);
    r.put(strings[30], strings[72]);
    r.put(strings[38], strings[94]);
    r.put(strings[73], 2);
    r.put(strings[31], zoomTim);
    rowDefs.add(r);
    defaults.put(strings[52], AppConfig.defaultZoom);

    rowDefs.add(new Hashtable());
    r = new Hashtable();
    r.put(strings[24], strings[47]);
    r.put(strings[2], strings[70]);
    r.put(strings[30], strings[16]);
    r.put(strings[38], strings[32]);
    r.put(strings[76], unitSymbol);
    r.put(strings[25], 4);
    if(!readOnly) {
      rowDefs.add(r);
    }
    defaults.put(strings[71], 10000.0);

    r = new Hashtable();
    r.put(strings[24], strings[14]);
    r.put(strings[2], strings[70]);
    r.put(strings[30], strings[12]);
    r.put(strings[38], strings[32]);
    r.put(strings[76], unitSymbol);
    r.put(strings[25], 4);
    if(!readOnly) {
      rowDefs.add(r);
    }
    defaults.put(strings[28], 10020.0);

    rowDefs.add(new Hashtable());
    r = new Hashtable();
    r.put(strings[24], strings[6]);
    r.put(strings[2], strings[70]);
    r.put(strings[30], strings[54]);
    r.put(strings[38], strings[32]);
    r.put(strings[25], 3);
    rowDefs.add(r);
    defaults.put(strings[87], AppConfig.minRatio);

    r = new Hashtable();
    r.put(strings[24], strings[64]);
    r.put(strings[2], strings[70]);
    r.put(strings[30], strings[18]);
    r.put(strings[38], strings[32]);
    r.put(strings[25], 1);
    rowDefs.add(r);
    defaults.put(strings[40], AppConfig.pageSize);

    String distUnit = SettingsUtil.getString(values, strings[42],
      AppConfig.recorder.getLabel(strings[91]));
    double distDoc = UnitConverter.convert(AppConfig.maxDistance.doubleValue(),
      AppConfig.recorder.getLabel(strings[91]), distUnit);
    r = new Hashtable();
    r.put(strings[24], strings[91]);
    r.put(strings[2], strings[70]);
    r.put(strings[30], strings[5]);
    r.put(strings[38], strings[32]);
    r.put(strings[76], distUnit);
    r.put(strings[25], 0);
    rowDefs.add(r);
    defaults.put(strings[91], distDoc);

    String distTic = SettingsUtil.getString(values, strings[4],
      AppConfig.recorder.getLabel(strings[50]));
    double distTick = UnitConverter.convert(AppConfig.tickInterval.doubleValue(),
      AppConfig.recorder.getLabel(strings[50]), distTic);
    r = new Hashtable();
    r.put(strings[24], strings[50]);
    r.put(strings[2], strings[70]);
    r.put(strings[30], strings[51]);
    r.put(strings[38], strings[32]);
    r.put(strings[76], distTic);
    r.put(strings[25], 2);
    rowDefs.add(r);
    defaults.put(strings[50], distTick);

    String distWt = SettingsUtil.getString(values, strings[93],
      AppConfig.recorder.getLabel(strings[34]));
    double distDist = UnitConverter.convert(AppConfig.timeoutSeconds.doubleValue(),
      AppConfig.recorder.getLabel(strings[34]), distWt);
    r = new Hashtable();
    r.put(strings[24], strings[34]);
    r.put(strings[2], strings[70]);
    r.put(strings[30], strings[29]);
    r.put(strings[38], strings[32]);
    r.put(strings[76], distWt);
    r.put(strings[25], 2);
    rowDefs.add(r);
    defaults.put(strings[34], distDist);

    r = new Hashtable();
    r.put(strings[24], strings[55]);
    r.put(strings[2], strings[70]);
    r.put(strings[30], strings[99]);
    r.put(strings[38], strings[32]);
    r.put(strings[76], strings[21]);
    r.put(strings[25], 0);
    rowDefs.add(r);
    defaults.put(strings[95], AppConfig.maxBytes);
  }

  //lets the dialog's actions run the input checks
  static boolean validate(SettingsDialog4 dialog) {
    return dialog.checkValues();
  }

}
