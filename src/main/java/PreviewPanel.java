import java.awt.Color;
import java.awt.Dimension;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class PreviewPanel extends JPanel {
  FileImportDialog model;

  JPanel content = new JPanel();
  JScrollPane scrollPane = new JScrollPane();
  JComboBox[] comboBoxes;

  public boolean changed = false;

  Vector selectedValues;

  public PreviewPanel(FileImportDialog main) {
    model = main;
    setOpaque(false);
    setLayout(null);
    try {
      initView();
    } catch (Exception ex) {
    }
  }

  private void initView() {
    scrollPane.setHorizontalScrollBarPolicy(
      scrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    scrollPane.setBorder(BorderFactory.createLineBorder(Color.gray));
    scrollPane.getViewport().setBackground(Color.white);

    setBorder(BorderFactory.createTitledBorder(
      BorderFactory.createEtchedBorder(), keys[0]));
    add(scrollPane, null);
  }

  public void refreshLayout() {
    scrollPane.setBounds(10, 20, getWidth() - 20, getHeight() - 40);
    content = new JPanel();
    content.setLayout(null);
    content.setPreferredSize(new Dimension(scrollPane.getWidth() - 60,
      20 * model.lines.size()));
    scrollPane.getViewport().add(content, null);

    if (model.step == 0) {
      buildRowLabels();
    }

    if (model.step == 1) {
      buildCells(model.rows);
    }
  }

  public void commitSelections() {
    changed = false;
    try {
      model.properties = null;
      selectedValues = null;

      for (int i = 0; i < model.rows.size(); i++) {
        Hashtable data = (Hashtable) model.rows.get(i);
        String name = SettingsUtil.getString(data, keys[9], "");

        for (int j = 0; j < comboBoxes.length; j++) {
          String value = (String) comboBoxes[j].getSelectedItem();

          if (value.equals(name)) {
            if (value.equals(keys[10])) {
              continue;
            }

            if (selectedValues == null) {
              selectedValues = new Vector();
              selectedValues.setSize(comboBoxes.length);
            }
            selectedValues.set(j, value);
            storeColumn(data, j);
            // only the first matching column is stored for each row
            break;
          }
        }
      }

      if (model.properties != null) {
        Vector ids = SettingsUtil.getVector(model.properties, keys[11], (Vector) null);
        Vector values = SettingsUtil.getVector(model.properties, keys[2],
          (Vector) null);
        Vector periods = SettingsUtil.getVector(model.properties, keys[6],
          (Vector) null);

        if (ids != null) {
          if (periods != null) {
            values = new Vector();
            for (int i = 0; i < periods.size(); i++) {
              Double d = (Double) periods.get(i);
              values.add(Double.valueOf(MathUtil.convert(d.doubleValue())));
              model.properties.put(keys[5], values);
            }
          }

          if (values != null) {
            changed = true;
          }
        }
      }

      if (changed) {
        Vector regions = SettingsUtil.getVector(model.properties, keys[8],
          (Vector) null);

        if (regions != null) {
          Vector ids = new Vector();
          for (int i = 0; i < regions.size(); i++) {
            String r = (String) regions.get(i);
            if (!ids.contains(r)) {
              ids.add(r);
            }
          }

          String selected = SettingsUtil.getString(AppConfig.settings, keys[8], "");
          if (ids.size() == 1) {
            selected = (String) ids.firstElement();
          } else if (ids.contains(selected)) {}
          else {
            OptionDialog optionDialog = new OptionDialog(model);
            optionDialog.setOptions(ids);
            optionDialog.setVisible(true);
            if (optionDialog.accepted) {
              selected = optionDialog.getSelection();
            }
          }

          if (ids.contains(selected)) {
            Vector tsids = SettingsUtil.getVector(model.properties, keys[14],
              (Vector) null);
            Vector p = SettingsUtil.getVector(model.properties, keys[5],
              (Vector) null);

            Vector nids = new Vector();
            Vector np = new Vector();
            for (int i = 0; i < tsids.size(); i++) {
              String id = SettingsUtil.normalize((String) regions.get(i));
              if (id.equalsIgnoreCase(selected)) {
                String tsid = (String) tsids.get(i);
                Double d = (Double) p.get(i);
                nids.add(tsid);
                np.add(d);
              }
            }

            model.properties.put(keys[5], np);
            model.properties.put(keys[14], nids);
          }
        }
      }
    } catch (Exception ex) {
      changed = false;
    }

  }

  private void storeColumn(Hashtable data, int column) {
    String columnKey = SettingsUtil.getString(data, keys[12], "");
    String type = SettingsUtil.getString(data, keys[1], "");

    Vector ids = new Vector();
    for (int i = 0; i < model.history.size(); i++) {
      String[] content = (String[]) model.history.get(i);
      String data_value = content[column];
      data_value = data_value.replace("", AppConfig.userName);
      try {
        if (type.equals(keys[7])) {
          ids.add(SettingsUtil.parseDouble(data_value));
        } else if (type.equals(keys[4])) {
          ids.add(Integer.valueOf(data_value));
        } else {
          ids.add(data_value);
        }
      } catch (Exception ex) {
        // values that cannot be converted are kept as text
        ids.add(data_value);
      }
    }

    if (model.properties == null) {
      model.properties = new Hashtable();
    }

    model.properties.put(columnKey, ids);
  }

  public void buildRowLabels() {
    if (model.lines == null) {
      return;
    }

    JLabel[] rows = new JLabel[model.lines.size()];
    JLabel[] labels = new JLabel[model.lines.size()];
    int row = 0;
    String host = "";
    for (int i = 0; i < model.lines.size(); i++) {
      if (i + 1 >= model.selection.intValue() || model.step == 0) {
        rows[i] = new JLabel(String.valueOf(i + 1));
        host = SettingsUtil.clean((String) model.lines.get(i));
        labels[i] = new JLabel(host);

        rows[i].setBorder(BorderFactory.createLineBorder(Color.GRAY));
        rows[i].setVerticalAlignment(SwingConstants.BOTTOM);
        rows[i].setHorizontalAlignment(SwingConstants.CENTER);

        rows[i].setBounds(0, 1 + row * 17, 18, 18);
        labels[i].setBounds(20, 1 + row * 17, scrollPane.getWidth() - 40, 18);

        rows[i].setOpaque(true);
        labels[i].setOpaque(true);

        if (model.step != 0) {
          rows[i].setBackground(Color.WHITE);
          labels[i].setBackground(Color.WHITE);
        } else if (i + 1 < model.selection.intValue()) {
          rows[i].setBackground(Color.LIGHT_GRAY);
          labels[i].setBackground(Color.LIGHT_GRAY);
        } else {
          rows[i].setBackground(Color.WHITE);
          labels[i].setBackground(Color.WHITE);
        }

        content.add(rows[i], null);
        content.add(labels[i], null);
        row++;
      }
    }
  }

  public void buildCells(Vector rows) {
    if (model.history == null) {
      return;
    }

    int columns = ((String[]) model.history.get(0)).length;
    int[] widths = computeColumnWidths(columns);
    int offset = 0;

    if (rows != null) {
      buildComboBoxes(rows, widths);
      offset = 20;
    }

    JLabel[] labels = null;
    String[] values = null;

    for (int i = 0; i < model.history.size(); i++) {
      labels = new JLabel[columns];
      values = (String[]) model.history.get(i);
      int x = 0;

      for (int j = 0; j < columns; j++) {
        labels[j] = new JLabel(values[j]);
        labels[j].setBorder(BorderFactory.createLineBorder(Color.GRAY));
        labels[j].setBounds(x, offset + i * 17, widths[j], 18);
        labels[j].setOpaque(true);
        labels[j].setBackground(Color.WHITE);
        content.add(labels[j], null);

        x += widths[j];
      }
    }
  }

  private int[] computeColumnWidths(int columns) {
    int[] widths = new int[columns];
    int total = scrollPane.getWidth() - 20;

    try {
      for (int i = 0; i < model.history.size(); i++) {
        String[] values = (String[]) model.history.get(i);
        for (int j = 0; j < values.length; j++) {
          if (values[j].length() > widths[j]) {
            widths[j] = values[j].length();
          }
        }
      }

      int sum = 0;
      for (int i = 0; i < widths.length; i++) {
        sum += widths[i];
      }

      for (int i = 0; i < widths.length; i++) {
        widths[i] = total * widths[i] / sum;
      }
    } catch (Exception ex) {
      // fall back to equal column widths
      for (int i = 0; i < widths.length; i++) {
        widths[i] = total / columns;
      }
    }
    return widths;
  }

  private void buildComboBoxes(Vector rows, int[] widths) {
    comboBoxes = new JComboBox[widths.length];
    Vector values = new Vector();

    for (int i = 0; i < rows.size(); i++) {
      Hashtable row = (Hashtable) rows.get(i);
      String value = SettingsUtil.getString(row, keys[13], (String) null);
      if (value == null) {
        continue;
      }
      values.add(value);
    }

    int x = 0;
    for (int i = 0; i < comboBoxes.length; i++) {
      comboBoxes[i] = new JComboBox();

      for (int j = 0; j < values.size(); j++) {
        String value = (String) values.get(j);
        comboBoxes[i].addItem(value);
      }

      String value = keys[3];
      if (selectedValues != null && i < selectedValues.size()
        && selectedValues.get(i) != null) {
        value = (String) selectedValues.get(i);
      }
      comboBoxes[i].setSelectedItem(value);

      comboBoxes[i].setBounds(x, 0, widths[i], 18);
      x += widths[i];
      content.add(comboBoxes[i], null);
    }
  }

  private final static String[] keys;

  static {
    String[] table = new String[15];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char partLength = '\u000e';
    int pos = -1;
    int salt = 51;
    boolean lastBlock = false;
    while (packedLength > 0) {
      pos++;
      String part = packed.substring(pos, pos + partLength);
      char[] chars = part.toCharArray();
      int k = 0;
      // each character is xored with the block salt and a repeating mask
      do {
        int mask;
        switch (k % 7) {
          case 0:
            mask = 22;
            break;
          case 1:
            mask = 65;
            break;
          case 2:
            mask = 115;
            break;
          case 3:
            mask = 116;
            break;
          case 4:
            mask = 42;
            break;
          case 5:
            mask = 90;
            break;
          default:
            mask = 89;
            break;
        }
        chars[k] = (char) (chars[k] ^ (salt ^ mask));
        k++;
      } while (k < chars.length);
      table[count++] = new String(chars).intern();
      if ((pos += partLength) < packedLength) {
        partLength = packed.charAt(pos);
        continue;
      }
      if (lastBlock) {
        break;
      }
      packed = "";
      packedLength = "".length();
      partLength = '\u0007';
      pos = -1;
      salt = 104;
      lastBlock = true;
    }
    keys = table;
  }
}
