import java.awt.Color;
import java.awt.Dimension;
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

public class SettingsDialog11 extends JDialog {
    JFrame ownerFrame = null;
    JDialog ownerDialog = null;

    int width = 420;
    int height = 390;

    Vector rows = null;
    Hashtable values = null;

    int[] buttonWidths = new int[]{128, 125};

    JPanel contentPanel;

    ValueEditorPanel2[] rowPanels;
    public boolean confirmed = false;

    Action okAction = new Settings11ConfirmAction(this);
    Action cancelAction = new Settings11DisposeAction(this);
    JButton okButton = new JButton(okAction);
    JButton cancelButton = new JButton(cancelAction);
    JButton firstButton = new JButton();
    JButton secondButton = new JButton();

    boolean built = false;
    boolean loaded = false;

    public SettingsDialog11(JFrame parentFrame) {
        super(parentFrame, stringTable[4], true);

        try {
            ownerFrame = parentFrame;
            ownerDialog = null;
            super.setResizable(false);

            // apply sizing and position before building controls
            setSize(new Dimension(width, height));
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension dlgSize = getSize();
            if (dlgSize.height > screenSize.height) {
                dlgSize.height = screenSize.height;
            }
            if (dlgSize.width > screenSize.width) {
                dlgSize.width = screenSize.width;
            }
            super.setLocation(SettingsUtil.getCenteredLocation(this, ownerFrame));

            setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
            built = false;
            loaded = false;

            try {
                buildControls();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private void buildControls() throws Exception {
        loadDefaults();

        contentPanel = (JPanel) getContentPane();
        contentPanel.setLayout(null);

        firstButton.setBounds(new Rectangle(8, 8, buttonWidths[0] - 1, 18));
        firstButton.setText(stringTable[17]);
        firstButton.setFocusable(false);
        firstButton.setDefaultCapable(false);
        firstButton.setContentAreaFilled(false);
        firstButton.setOpaque(true);
        firstButton.setBorder(BorderFactory.createRaisedBevelBorder());
        firstButton.setBackground(Theme.headerBackground);
        firstButton.setForeground(Theme.headerForeground);
        contentPanel.add(firstButton, null);

        secondButton.setBounds(new Rectangle(firstButton.getX() + firstButton.getWidth(), 8, buttonWidths[1] - 1, 18));
        secondButton.setText(stringTable[38]);
        secondButton.setFocusable(false);
        secondButton.setDefaultCapable(false);
        secondButton.setContentAreaFilled(false);
        secondButton.setOpaque(true);
        secondButton.setBorder(BorderFactory.createRaisedBevelBorder());
        secondButton.setBackground(Theme.headerBackground);
        secondButton.setForeground(Theme.headerForeground);
        contentPanel.add(secondButton, null);

        okButton.setDefaultCapable(false);
        okButton.setMargin(new Insets(2, 2, 2, 2));
        okButton.setText(stringTable[26]);
        cancelButton.setMargin(new Insets(2, 2, 2, 2));
        cancelButton.setText(stringTable[39]);
        cancelButton.setDefaultCapable(false);
        contentPanel.add(okButton, null);
        contentPanel.add(cancelButton, null);
    }

    @Override
    protected void processWindowEvent(WindowEvent event) {
        super.processWindowEvent(event);
        if (event.getID() == WindowEvent.WINDOW_CLOSING) {
            dispose();
        }
        event.getID();
    }


    private boolean validateInput() {
        String message = null;
        Hashtable inputData = collectSettings();
        Double minPrice = SettingsUtil.getDouble(inputData, stringTable[23], (Double)null);
        Double maxPrice = SettingsUtil.getDouble(inputData, stringTable[37], (Double)null);
        String instrument = AppConfig.listener.unitSystem;
        double minRange = 500;
        double minSpread = 100;
        double minQty = 501;

        if(instrument.equals(""))
        {
          minSpread = MathUtil.convertUnits(minSpread);
          MathUtil.convertUnits(minQty);
          minPrice = MathUtil.convertUnits(minPrice);
          maxPrice = MathUtil.convertUnits(maxPrice);
        }

        try {
             if ((minPrice.doubleValue() < minRange)) {
                 message = new StringBuilder(stringTable[44]).append(SettingsUtil.formatNumber(minSpread, 3)).append(instrument).toString();
             } else {
                 if ((maxPrice.doubleValue() - minPrice.doubleValue()) < minSpread) {
                     message = new StringBuilder(stringTable[43]).append(SettingsUtil.formatNumber(minSpread, 3)).append(instrument).toString();
                 }
             }
        } catch (Exception ex) {
            message = stringTable[18];
        }


        if (message != null) {

            MessageDialog md = new MessageDialog(this, stringTable[6], 300, 90);
            md.showMessage(message);

            return false;
        } else {
            return true;
        }
    }

    public void applySettings(Hashtable savedValues) {
        int dialogHeight, rowCount, rowHeight;
        Hashtable rowInfo;
        String key;
        String type;

        rowHeight = 17;
        rowCount = rows.size() + 1;
        dialogHeight = ((rowCount * rowHeight)) + 95;
        setSize(new Dimension(274, dialogHeight));
        okButton.setBounds(new Rectangle(152, dialogHeight - 65, 50, 21));
        cancelButton.setBounds(new Rectangle(210, dialogHeight - 65, 50, 21));

        rowPanels = new ValueEditorPanel2[rows.size()];
        int i = 0;
        for (; i < rows.size(); i++) {
            rowInfo = (Hashtable) rows.get(i);
            key = SettingsUtil.getString(rowInfo, stringTable[35], "");
            type = SettingsUtil.getString(rowInfo, stringTable[46], "");

            if (type.equals(stringTable[12])) {
                String savedValue;
                String defaultValue = SettingsUtil.getString(values, key, "");
                savedValue = SettingsUtil.getString(savedValues, key, defaultValue);
                rowInfo.put(stringTable[34], savedValue);
            } else if (type.equals(stringTable[15])) {
                Double savedValue;
                Double defaultValue = SettingsUtil.getDouble(values, key, SettingsUtil.parseDouble(""));
                savedValue = SettingsUtil.getDouble(savedValues, key, defaultValue);
                rowInfo.put(stringTable[34], savedValue);
            } else if (type.equals(stringTable[0])) {
                Integer savedValue;
                Integer defaultValue = SettingsUtil.getInteger(values, key, 0);
                savedValue = SettingsUtil.getInteger(savedValues, key, defaultValue);
                rowInfo.put(stringTable[34], savedValue);
            } else if (type.equals(stringTable[45])) {
                Boolean savedValue;
                Boolean defaultValue = SettingsUtil.getBoolean(values, key, (Boolean)null);
                savedValue = SettingsUtil.getBoolean(savedValues, key, defaultValue);
                rowInfo.put(stringTable[34], savedValue);
            } else if (type.equals(stringTable[41])) {
                Color defaultValue = SettingsUtil.getColor(values, key, Color.BLACK);
                Color savedValue = SettingsUtil.getColor(savedValues, key, defaultValue);
                rowInfo.put(stringTable[34], savedValue);
            }

            if (ownerFrame != null) {
                rowPanels[i] = new ValueEditorPanel2(ownerFrame, buttonWidths);
            } else if (ownerDialog != null) {
                rowPanels[i] = new ValueEditorPanel2(ownerDialog, buttonWidths);
            }

            rowPanels[i].load(rowInfo);

            rowPanels[i].setBounds(new Rectangle(8, 26 + (i * rowHeight), 252, rowHeight + 1));
            contentPanel.add(rowPanels[i], null);
        }
    }

    public Hashtable collectSettings() {
        Hashtable<String, Object> collected = new Hashtable();
        String type;
        String key;
        Hashtable rowInfo;

        int i = 0;
        for (; i < rows.size(); ) {
            rowPanels[i].save((Hashtable) rows.get(i));
            rowInfo = (Hashtable) rows.get(i);
            type = SettingsUtil.getString(rowInfo, stringTable[46], "");
            key = SettingsUtil.getString(rowInfo, stringTable[35], "");

            if (type.equals(stringTable[15])) {
                Double value = SettingsUtil.getDouble(rowInfo, stringTable[34], (Double) null);
                if (value != null) {
                    collected.put(key, value);
                } else {
                    collected.remove(key);
                }
            } else if (type.equals(stringTable[24])) {
                Integer value = SettingsUtil.getInteger(rowInfo, stringTable[34], (Integer) null);
                if (value != null) {
                    collected.put(key, value);
                } else {
                    collected.remove(key);
                }
            } else if (type.equals(stringTable[12])) {
                String value = SettingsUtil.getString(rowInfo, stringTable[34], (String) null);
                if (value != null) {
                    collected.put(key, value);
                } else {
                    collected.remove(key);
                }
            } else if (type.equals(stringTable[40])) {
                Boolean value = SettingsUtil.getBoolean(rowInfo, stringTable[34], (Boolean) null);
                if (value != null) {
                    collected.put(key, value);
                } else {
                    collected.remove(key);
                }
            } else if (type.equals(stringTable[7])) {
                Color value = SettingsUtil.getColor(rowInfo, stringTable[34], Color.BLACK);
                if (value != null) {
                    collected.put(key, value);
                } else {
                    collected.remove(key);
                }
            }

            ++i;
        }

        return collected;
    }

private void loadDefaults() {
        rows = new Vector();
        values = new Hashtable();

        Hashtable rowInfo;
        String key;
        String type;
        String setIdentify;
        String instrument;
        Integer showMoreLevels;

        instrument = AppConfig.listener.unitSystem;
        showMoreLevels = 1;
        if (instrument.equals(""))
        {
          showMoreLevels = 3;
        }

        rowInfo = new Hashtable();
        rowInfo.put(stringTable[16], stringTable[28]);
        rowInfo.put(stringTable[25], stringTable[36]);
        rowInfo.put(stringTable[2], stringTable[11]);
        rowInfo.put(stringTable[10], stringTable[32]);
        rowInfo.put(stringTable[9], instrument);
        rowInfo.put(stringTable[20], showMoreLevels);
        rows.add(rowInfo);

        rowInfo = new Hashtable();
        key = stringTable[13];
        type = stringTable[15];
        setIdentify = stringTable[29];

        rowInfo.put(stringTable[35], key);
        rowInfo.put(stringTable[46], type);
        rowInfo.put(stringTable[33], setIdentify);
        rowInfo.put(stringTable[31], stringTable[3]);
        rowInfo.put(stringTable[21], instrument);
        rowInfo.put(stringTable[19], showMoreLevels);
        rows.add(rowInfo);

        rowInfo = new Hashtable();
        rows.add(rowInfo);

        rowInfo = new Hashtable();
        rowInfo.put(stringTable[35], stringTable[8]);
        rowInfo.put(stringTable[46], stringTable[1]);
        rowInfo.put(stringTable[31], stringTable[14]);
        rowInfo.put(stringTable[33], stringTable[30]);
        rowInfo.put(stringTable[42], AppConfig.lastDirectory);
        rows.add(rowInfo);

        rowInfo = new Hashtable();
        rowInfo.put(stringTable[35], stringTable[27]);
        rowInfo.put(stringTable[46], stringTable[12]);
        rowInfo.put(stringTable[31], stringTable[5]);
        rowInfo.put(stringTable[33], stringTable[29]);
        rowInfo.put(stringTable[34], stringTable[22]);
        rows.add(rowInfo);

        rowInfo = new Hashtable();
        rows.add(rowInfo);

    }

 static boolean validateDialog(SettingsDialog11 dialog)
 {
     return dialog.validateInput();
 }
 private static final String[] stringTable;

 private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
     throw (T) t;
 }

 // decodes the string table from two encoded blocks, each with its own seed
 static {
     String[] decoded = new String[47];
     int count = 0;
     String encoded = "";
     int encodedLength = "".length();
     char chunkLength = '\u0007';
     int pos = -1;
     int seed = 100;
     boolean secondBlock = false;
     while (encodedLength > 0) {
         pos++;
         char[] chars = encoded.substring(pos, pos + chunkLength).toCharArray();
         int index = 0;
         do {
             int mask;
             switch (index % 7) {
                 case 0:
                     mask = 19;
                     break;
                 case 1:
                     mask = 98;
                     break;
                 case 2:
                     mask = 20;
                     break;
                 case 3:
                     mask = 23;
                     break;
                 case 4:
                     mask = 120;
                     break;
                 case 5:
                     mask = 31;
                     break;
                 default:
                     mask = 50;
                     break;
             }
             chars[index] = (char) (chars[index] ^ (seed ^ mask));
             index++;
         } while (index < chars.length);
         decoded[count++] = new String(chars).intern();
         if ((pos += chunkLength) < encodedLength) {
             chunkLength = encoded.charAt(pos);
             continue;
         }
         if (secondBlock) {
             break;
         }
         secondBlock = true;
         encoded = "";
         encodedLength = "".length();
         chunkLength = '\u0007';
         pos = -1;
         seed = 36;
     }
     stringTable = decoded;
 }
}
