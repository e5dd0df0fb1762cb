/*
 * Builds a modal, fixed-size options dialog whose rows are described by a vector of hashtables,
 * one per row, each holding a type, a key and a current value under strings[62]. Construction runs
 * initLayout, which calls buildRows to fill items and then sizes the window from the item count
 * and places two header buttons plus OK and Cancel. The caller then passes a settings table to
 * loadSettings, which creates one ValueEditorPanel2 per item, seeds each item's value from that
 * table and adds the rows. saveSettings does the reverse, copying row edits back into the items
 * and then into a table. applyChanges, reached through tryApply, saves into a fresh table and
 * checks the directory and file values against the file system, while every title, label and key
 * comes from the strings table filled by the static initializer.
 */
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class OptionsDialog6
extends JDialog
{
	/**
	 * Owner used for centering, for the row editors and for message dialogs when it is not null;
	 * otherwise ownerFrame is used.
	 */
	JDialog							ownerDialog;
	/**
	 * Both constructors assign null here, and it is used only where ownerDialog is null.
	 */
	JFrame							ownerFrame;
	/**
	 * When true, buildRows adds the integer row and the empty entry that follows it.
	 */
	boolean								showAdvanced 					                                    = false;
	/**
	 * When true, buildRows adds two boolean rows and stores this flag inside each of them.
	 */
	boolean								detailed 						                                    = false;
	/**
	 * Set only by the four-argument constructor; when true, buildRows adds two more boolean rows
	 * before the last one.
	 */
	boolean								extended 					                                        = false;
	JPanel								contentPanel	;
	/**
	 * One editor per entry of items, in the same order; it is created by loadSettings, so
	 * saveSettings needs loadSettings to have run first.
	 */
	ValueEditorPanel2					rows[];
	/**
	 * Row descriptions built by buildRows; index i here matches rows[i].
	 */
	Vector								items;
	/**
	 * Pixel widths of the two columns; the header buttons are sized from it, and every row editor
	 * receives the same array.
	 */
	int									buttonWidths[] 					                                    = {128,200};
	/**
	 * Replaced in initLayout by the sum of buttonWidths, 128 + 200 = 328, which then sets the row
	 * width.
	 */
	int									contentWidth 					                                    = 228;

	/**
	 * Cleared when the window is closed from its frame; no other code in this class sets it.
	 */
	public boolean									approved 	      		                              = false;
	JButton									firstButton			                               = new JButton();
	JButton									secondButton		                              = new JButton();
	/**
	 * Both actions receive this dialog during field initialization, before the constructor body
	 * runs.
	 */
	Action								okAction 						=  new AcceptOptionsAction(this);
	JButton									okButton 	 			                                            = new JButton(okAction);
	Action								cancelAction			                                             = new CancelOptionsAction(this);
	JButton									cancelButton                                                 			= new JButton(cancelAction);

 /**
  * Filled once by the static initializer; the titles, labels and hashtable keys below are all
  * indexes into it.
  */
 private static final String strings[];
 
     /**
      * In this form extended stays false, so the two extra boolean rows are not added. The dialog
      * is modal and not resizable, and any exception from initLayout is printed while the partly
      * built dialog is still returned.
      */
     public OptionsDialog6(JDialog ownerDialog, boolean showAdvanced, boolean detailed)
     {
         super(ownerDialog, strings[38], true);
         super.setResizable(false);
         this.ownerDialog = ownerDialog;
         this.showAdvanced = showAdvanced;
         this.detailed = detailed;
         ownerFrame = null;
         try
         {
             initLayout();
         }
         catch(Exception exception)
         {
             exception.printStackTrace();
         }
     }
 
     /**
      * Records extended before initLayout runs, because buildRows reads it; the title comes from a
      * different table entry than in the other constructor.
      */
     public OptionsDialog6(JDialog ownerDialog, boolean showAdvanced, boolean detailed, boolean extended)
     {
         super(ownerDialog, strings[49], true);
         super.setResizable(false);
         ownerFrame = null;
         this.showAdvanced = showAdvanced;
         this.extended = extended;
         this.detailed = detailed;
         this.ownerDialog = ownerDialog;
         try
         {
             initLayout();
         }
         catch(Exception exception)
         {
             exception.printStackTrace();
         }
     }
 
     /**
      * Closing through the window frame counts as a refusal, so approved is reset and the dialog
      * is released. The superclass handler runs first, so registered listeners still receive the
      * event.
      */
     protected void processWindowEvent(WindowEvent windowevent)
     {
         super.processWindowEvent(windowevent);
         if(windowevent.getID() == WindowEvent.WINDOW_CLOSING)
         {
             approved = false;
             dispose();
         }
         windowevent.getID();
     }
 
     /**
      * buildRows must run first because the height comes from items.size(): (items.size() + 1) *
      * 17 + 95, so 7 items give 8 * 17 + 95 = 231. The width is the column sum plus 46, that is
      * 328 + 46 = 374.
      */
     private void initLayout()
     {
         buildRows();
         int flags[] = PlayerControlPanel.getFlags();
         int x = (items.size() + 1) * 17;
         byte padding = 95;
         int geometryH = x + padding;
         // Rows span the combined width of all columns.
         contentWidth = 0;
         // With flags null, the loop adds each column width once: 128 + 200 = 328.
         for(int i = 0; flags != null || i < buttonWidths.length; i++)
             contentWidth += buttonWidths[i];
 
         int geometryW = contentWidth + 46;
         setSize(new Dimension(geometryW, geometryH));
         Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
         Dimension winSize = getSize();
         if(flags == null)
         {
            if(winSize.height > screenSize.height)
               winSize.height = screenSize.height;
            if(winSize.width > screenSize.width)
                  winSize.width = screenSize.width;
         }
          // The dialog is centered on ownerDialog when there is one, otherwise on ownerFrame.
          if(ownerDialog != null)
          {
            super.setLocation(SettingsUtil.getCenteredLocation(this, ownerDialog));
            if(flags != null)
                super.setLocation(SettingsUtil.getCenteredLocation(this, ownerFrame));
          } else
          {
              super.setLocation(SettingsUtil.getCenteredLocation(this, ownerFrame));
          }
          // The null layout means every component must be given explicit bounds.
          contentPanel = (JPanel)getContentPane();
          contentPanel.setLayout(null);
          // The headers sit at y 8 with height 18, ending at y 26 where the first row starts. The
          // second header starts at 8 + 127 = 135 and is 199 wide, so its right edge is at 334.
          firstButton.setBounds(new Rectangle(8, 8, buttonWidths[0] - 1, 18));
          firstButton.setText(strings[31]);
          firstButton.setFocusable(false);
          firstButton.setDefaultCapable(false);
          firstButton.setContentAreaFilled(false);
          firstButton.setOpaque(true);
          firstButton.setBorder(BorderFactory.createRaisedBevelBorder());
          firstButton.setBackground(Theme.headerBackground);
          firstButton.setForeground(Theme.headerForeground);
          contentPanel.add(firstButton, null);
          secondButton.setBounds(new Rectangle(firstButton.getX() + firstButton.getWidth(), 8, buttonWidths[1] - 1, 18));
          secondButton.setText(strings[9]);
          secondButton.setFocusable(false);
          secondButton.setDefaultCapable(false);
          secondButton.setContentAreaFilled(false);
          secondButton.setOpaque(true);
          secondButton.setBorder(BorderFactory.createRaisedBevelBorder());
          secondButton.setBackground(Theme.headerBackground);
          secondButton.setForeground(Theme.headerForeground);
          contentPanel.add(secondButton, null);
          int buttonWidth = 50;
          int buttonHeight = 21;
          int buttonGap = 10;
          okButton.setDefaultCapable(false);
          okButton.setMargin(new Insets(2, 2, 2, 2));
          okButton.setText(strings[41]);
          cancelButton.setMargin(new Insets(2, 2, 2, 2));
          cancelButton.setText(strings[34]);
          cancelButton.setDefaultCapable(false);
          // Cancel is right-aligned with the second header at 334 - 50 = 284, and OK sits a
          // 10-pixel gap to its left at 284 - 50 - 10 = 224. Both sit 65 pixels above the window
          // height, at y 166 when the height is 231.
          int cancelX = (secondButton.getX() + secondButton.getWidth()) - buttonWidth;
          cancelButton.setBounds(cancelX, geometryH - 65, buttonWidth, buttonHeight);
          okButton.setBounds((cancelX - buttonWidth) - buttonGap, geometryH - 65, buttonWidth, buttonHeight);
          contentPanel.add(cancelButton, null);
          contentPanel.add(okButton, null);
     }
 
     /**
      * For each item, creates its row editor, looks up a value in settings under the item's key
      * and falls back to the value already stored in the item. It allocates a new rows array and
      * adds new panels without removing any, so a second call leaves the earlier panels in the
      * content pane.
      */
     public void loadSettings(Hashtable settings)
     {
         int flags[] = PlayerControlPanel.getFlags();
         rows = new ValueEditorPanel2[items.size()];
         for(int i = 0; flags != null || i < items.size(); i++)
         {
             // Rows receive ownerDialog when it is present, else ownerFrame.
             if(ownerDialog != null)
             {
                 rows[i] = new ValueEditorPanel2(ownerDialog, buttonWidths);
                 if(flags != null)
                     rows[i] = new ValueEditorPanel2(ownerFrame, buttonWidths);
             } else
             {
                 rows[i] = new ValueEditorPanel2(ownerFrame, buttonWidths);
             }
             Hashtable item = (Hashtable)items.get(i);
             String settingType = SettingsUtil.getString(item, strings[35], "");
             String settingKey = SettingsUtil.getString(item, strings[29], "");
             boolean skipLoad = false;
             if(settingType.equals(strings[79]))
             {
                 // A value in settings wins over the item's own value; the double fallback reads
                 // strings[43] from the item, while the other types fall back to strings[62]. A
                 // found value is written back under strings[62] so the row loads it, and if
                 // neither exists the row is loaded from an empty table.
                 Double tempValue = SettingsUtil.getDouble(settings, settingKey, SettingsUtil.getDouble(item, strings[43], (Double)null));
                 if(tempValue != null)
                 {
                     item.put(strings[62], tempValue);
                 } else
                 {
                     skipLoad = true;
                 }
             } else
             if(settingType.equals(strings[11]))
             {
                 Integer tempValue = SettingsUtil.getInteger(settings, settingKey, SettingsUtil.getInteger(item, strings[62], (Integer)null));
                 if(tempValue != null)
                 {
                     item.put(strings[62], tempValue);
                 } else
                 {
                     skipLoad = true;
                 }
             } else
             if(settingType.equals(strings[24]))
             {
                 String tempValue = SettingsUtil.getString(settings, settingKey, SettingsUtil.getString(item, strings[62], (String)null));
                 if(tempValue != null)
                 {
                     item.put(strings[62], tempValue);
                 } else
                 {
                     skipLoad = true;
                 }
             } else
             if(settingType.equals(strings[0]))
             {
                 Boolean tempValue = SettingsUtil.getBoolean(settings, settingKey, SettingsUtil.getBoolean(item, strings[62], (Boolean)null));
                 if(tempValue != null)
                 {
                     item.put(strings[62], tempValue);
                 } else
                 {
                     skipLoad = true;
                 }
             } else
             if(settingType.equals(strings[21]))
             {
                 // The vector is also handed directly to the row's values field before loading,
                 // even when it is null.
                 Vector tempValue = SettingsUtil.getVector(settings, settingKey, SettingsUtil.getVector(item, strings[62], (Vector)null));
                 rows[i].values = tempValue;
                 if(tempValue != null)
                 {
                     item.put(strings[62], tempValue);
                     if(flags != null)
                         skipLoad = true;
                 } else
                 {
                     skipLoad = true;
                 }
             }
             // A missing value, or a key equal to strings[70], loads the row from an empty table
             // instead of from the item.
             if(skipLoad || settingKey.equals(strings[70]))
             {
                 rows[i].load(new Hashtable());
                 if(flags != null)
                    rows[i].load(item);
             } else
             {
                 rows[i].load(item);
             }
             // Rows stack 17 pixels apart below the headers, starting at y 26, so row 3 sits at 26
             // + 51 = 77. Their height of 18 overlaps the next row by one pixel, and their width
             // is 328 - 1 = 327.
             rows[i].setBounds(8, 26 + i * 17, contentWidth - 1, 18);
             contentPanel.add(rows[i], null);
         }

     }
 
     /**
      * Copies each row's edits back into its item, then writes the item's value into settings
      * under its key, choosing the getter by the item's type. A null settings argument is replaced
      * by a local table, and the caller's reference does not change.
      */
     public void saveSettings(Hashtable settings)
     {
         int flags[] = PlayerControlPanel.getFlags();
         if(settings == null)
             settings = new Hashtable();
         for(int i = 0; flags != null || i < items.size(); i++)
         {
             Hashtable item = (Hashtable)items.get(i);
             // The row is saved into its item before the skip test, so even a skipped item holds
             // the edited value.
             rows[i].save(item);
             String settingType = SettingsUtil.getString(item, strings[30], "");
             String settingKey = SettingsUtil.getString(item, strings[74], "");
             // Items whose key equals strings[55] are updated but not written to settings.
             if(settingKey.equals(strings[55]))
                 continue;
             if(settingType.equals(strings[60]))
             {
                 // With flags null, each branch continues after its put, so an item is written at
                 // most once. If the item holds no value, Hashtable.put throws
                 // NullPointerException on the null, and applyChanges turns that into its generic
                 // error message.
                 settings.put(settingKey, SettingsUtil.getDouble(item, strings[62], (Double)null));
                 if(flags == null)
                     continue;
             }
             if(settingType.equals(strings[78]))
             {
                 settings.put(settingKey, SettingsUtil.getInteger(item, strings[62], (Integer)null));
                 if(flags == null)
                     continue;
             }
             if(settingType.equals(strings[68]))
             {
                 settings.put(settingKey, SettingsUtil.getString(item, strings[62], (String)null));
                 if(flags == null)
                     continue;
             }
             if(settingType.equals(strings[33]))
             {
                 settings.put(settingKey, SettingsUtil.getBoolean(item, strings[62], (Boolean)null));
                 if(flags == null)
                     continue;
             }
             if(settingType.equals(strings[20]))
                 settings.put(settingKey, SettingsUtil.getVector(item, strings[62], (Vector)null));
         }

     }
 
     /**
      * Runs the checks in order and shows a message and returns false at the first failure,
      * returning true only if all pass. The order is: the directory exists or is created, the file
      * name is not empty, prefix plus name is a valid name, at least one of two output flags is
      * on, and no enabled target file already exists unless overwrite is set.
      */
     private boolean applyChanges()
     {
         int flags[] = PlayerControlPanel.getFlags();
         MessageDialog errorDialog;
         // The error dialog is built before the try block so that the catch block can use it too.
         if(ownerDialog != null)
         {
             errorDialog = new MessageDialog(ownerDialog, strings[7], 300, 90);
         } else
         {
             errorDialog = new MessageDialog(ownerFrame, strings[15], 300, 90);
         }
         try
         {
             Hashtable hashtable = new Hashtable();
             saveSettings(hashtable);
             // Falls back to AppConfig.lastDirectory when the saved table has no directory entry.
             String directory = SettingsUtil.getString(hashtable, strings[16], AppConfig.lastDirectory);
             // For a missing directory the user is asked first, and cancelling stops here.
             // File.mkdir creates only the last path level, so a missing parent makes it fail, and
             // the error message names the directory.
             if(!FileUtils.exists(directory))
             {
                 String question = directory + strings[66];
                 MessageDialog confirmDialog = null;
                 if(ownerDialog != null)
                     confirmDialog = new MessageDialog(ownerDialog, strings[67], 300, 120);
                 else
                     confirmDialog = new MessageDialog(ownerFrame, strings[63], 300, 120);
                 confirmDialog.showMessageWithOptions(question, false);
                 if(confirmDialog.cancelled)
                     return false;
                 if(!(new File(directory)).mkdir())
                 {
                     errorDialog.showMessage(strings[42] + directory);
                     return false;
                 }
             }
             String fileName = SettingsUtil.getString(hashtable, strings[51], "");
             if(fileName.equals(""))
             {
                 errorDialog.showMessage(strings[2]);
                 return false;
             }
             String filePrefix = SettingsUtil.getString(hashtable, strings[48], "");
             // Prefix and name are checked together as one concatenated string.
             if(!FileUtils.isValidName("" + filePrefix + "" + fileName))
             {
                 errorDialog.showMessage(strings[45]);
                 return false;
             }
             // The first output defaults to on, and the second output and overwrite default to
             // off; turning both outputs off is rejected.
             Boolean firstEnabled = SettingsUtil.getBoolean(hashtable, strings[27], Boolean.valueOf(true));
             Boolean secondEnabled = SettingsUtil.getBoolean(hashtable, strings[3], Boolean.valueOf(false));
             Boolean overwrite = SettingsUtil.getBoolean(hashtable, strings[37], Boolean.valueOf(false));
             if(!firstEnabled && !secondEnabled)
             {
                 errorDialog.showMessage(strings[5]);
                 return false;
             }
             // Each target path is the directory path, then the prefix, then a fixed infix that
             // differs per output, then the name.
             String firstPath = SettingsUtil.directoryPath(directory) + filePrefix + strings[46] + fileName;
             // An existing first target without overwrite stops the method here, so the second
             // target is checked only after the first passes.
             if(firstEnabled && FileUtils.exists(firstPath) && !overwrite)
             {
                 String message = strings[36];
                 
                MessageDialog opt;
                 if(ownerDialog != null)
                 {
                     opt = new MessageDialog(ownerDialog, strings[54], 340, 120);
                     if(flags != null)
                         opt = new MessageDialog(ownerFrame, strings[77], 340, 120);
                } else
                 {
                     opt = new MessageDialog(ownerFrame, strings[77], 340, 120);
                 }
                 opt.showMessage(message);
                 return false;
             }
             String secondPath = SettingsUtil.directoryPath(directory) + filePrefix + strings[14] + fileName;
             if(secondEnabled && FileUtils.exists(secondPath) && !overwrite)
             {
                 String message = strings[1];
                MessageDialog opt;
                 if(ownerDialog != null)
                 {
                     opt = new MessageDialog(ownerDialog, strings[77], 340, 120);
                     if(flags != null)
                         opt = new MessageDialog(ownerFrame, strings[77], 340, 120);
                 } else
                 {
                     opt = new MessageDialog(ownerFrame, strings[77], 340, 120);
                 }
                 opt.showMessage(message);
                 return false;
             }
         }
         catch(Exception exception)
         {
             // Any exception during the checks, including one from saveSettings, shows one generic
             // message and returns false.
             errorDialog.showMessage(strings[28]);
             return false;
         }
         return true;
     }
 
     /**
      * Fills items with row descriptions in display order. Each entry stores its key under
      * strings[74], its type under strings[30] and its starting value under strings[62]. With
      * flags null there are 5 base rows, plus 2 each when detailed, showAdvanced or extended is
      * set, so between 5 and 11 rows.
      */
     private void buildRows()
     {
         items = new Vector();
         Hashtable item = null;
         int flags[] = PlayerControlPanel.getFlags();
         item = new Hashtable();
         SettingsUtil.putValue(item, strings[74], strings[44]);
         SettingsUtil.putValue(item, strings[30], strings[68]);
         SettingsUtil.putValue(item, strings[56], strings[17]);
         SettingsUtil.putValue(item, strings[73], strings[18]);
         // The first row starts from the last used directory, which is also the fallback used in
         // applyChanges.
         SettingsUtil.putValue(item, strings[62], AppConfig.lastDirectory);
         items.add(item);
         item = new Hashtable();
         SettingsUtil.putValue(item, strings[74], strings[25]);
         SettingsUtil.putValue(item, strings[30], strings[68]);
         SettingsUtil.putValue(item, strings[12], strings[13]);
         SettingsUtil.putValue(item, strings[53], strings[32]);
         SettingsUtil.putValue(item, strings[62], strings[69]);
         items.add(item);
         item = new Hashtable();
         Vector parms = new Vector();
         parms.add(strings[39]);
         parms.add(strings[19]);
         SettingsUtil.putValue(item, strings[74], strings[75]);
         SettingsUtil.putValue(item, strings[30], strings[68]);
         SettingsUtil.putValue(item, strings[12], strings[65]);
         SettingsUtil.putValue(item, strings[53], strings[22]);
         // A two-element vector is stored under strings[64] and kept in the item with its other
         // entries.
         SettingsUtil.putValue(item, strings[64], parms);
         SettingsUtil.putValue(item, strings[62], strings[6]);
         SettingsUtil.putValue(item, strings[26], true);
         items.add(item);
         item = new Hashtable();
         SettingsUtil.putValue(item, strings[74], strings[23]);
         SettingsUtil.putValue(item, strings[30], strings[33]);
         SettingsUtil.putValue(item, strings[12], strings[58]);
         SettingsUtil.putValue(item, strings[53], strings[50]);
         // These two rows record detailed inside the row itself, and they are added only when
         // detailed is true.
         SettingsUtil.putValue(item, strings[4], detailed);
         SettingsUtil.putValue(item, strings[62], true);
         if(detailed)
                    items.add(item);
          item = new Hashtable();
          SettingsUtil.putValue(item, strings[74], strings[40]);
          SettingsUtil.putValue(item, strings[30], strings[33]);
          SettingsUtil.putValue(item, strings[12], strings[8]);
          SettingsUtil.putValue(item, strings[53], strings[47]);
          SettingsUtil.putValue(item, strings[10], detailed);
          SettingsUtil.putValue(item, strings[62], false);
          if(detailed)
             items.add(item);
          // An entry with no fields; it still gets its own row editor in loadSettings.
          items.add(new Hashtable());
          item = new Hashtable();
          parms = new Vector();
          // With flags null, this builds the Integers 1 through 10, and the row's starting value
          // is 3.
          for(int i = 1; flags != null || i <= 10; i++)
             parms.add(Integer.valueOf(i));

          SettingsUtil.putValue(item, strings[74], strings[80]);
          SettingsUtil.putValue(item, strings[30], strings[78]);
          SettingsUtil.putValue(item, strings[12], strings[76]);
          SettingsUtil.putValue(item, strings[53], strings[71]);
          SettingsUtil.putValue(item, strings[59], parms);
          SettingsUtil.putValue(item, strings[62], Integer.valueOf(3));
          boolean advanced = showAdvanced;
          // The integer row and the empty entry after it are added together.
          if(flags != null || advanced)
          {
            items.add(item);
            items.add(new Hashtable());
          }
            if(extended)
            {
              item = new Hashtable();
              SettingsUtil.putValue(item, strings[74], strings[57]);
              SettingsUtil.putValue(item, strings[30], strings[33]);
              SettingsUtil.putValue(item, strings[12], strings[72]);
              SettingsUtil.putValue(item, strings[53], strings[47]);
              SettingsUtil.putValue(item, strings[10], true);
              SettingsUtil.putValue(item, strings[62], true);
              items.add(item);
              item = new Hashtable();
              SettingsUtil.putValue(item, strings[74], strings[61]);
              SettingsUtil.putValue(item, strings[30], strings[33]);
              SettingsUtil.putValue(item, strings[12], strings[52]);
              SettingsUtil.putValue(item, strings[53], strings[47]);
              SettingsUtil.putValue(item, strings[10], true);
              SettingsUtil.putValue(item, strings[62], true);
              items.add(item);
            }
            // The final boolean row is added in every case, and it always comes last.
            item = new Hashtable();
            SettingsUtil.putValue(item, strings[74], strings[82]);
            SettingsUtil.putValue(item, strings[30], strings[33]);
            SettingsUtil.putValue(item, strings[12], strings[81]);
            SettingsUtil.putValue(item, strings[53], strings[47]);
            SettingsUtil.putValue(item, strings[10], true);
            SettingsUtil.putValue(item, strings[62], true);
            items.add(item);
     }

     /**
      * Gives code outside the class a way to run the private applyChanges on a given dialog.
      */
     static boolean tryApply(OptionsDialog6 dlg)
     {
         return dlg.applyChanges();
     }
 
     // Decodes the string table in two passes over length-prefixed chunks.
     static 
     {
         // Holds 83 slots; each decoded chunk fills the next slot in order.
         String decoded[] = new String[83];
         int count = 0;
         String encoded = "";
         int length = encoded.length();
         // In the first pass, the first chunk is 7 characters long and starts at index 0, because
         // pos is pre-incremented from -1.
         int chunkLength = 7;
         int pos = -1;
         int key = 96;
         boolean lastPass = false;
         while(length > 0)
         {
             // ++pos runs before pos + chunkLength is evaluated, so both bounds use the advanced
             // position; from pos -1 and length 7, the chunk covers characters 0 to 6.
             String chunk = encoded.substring(++pos, pos + chunkLength);
             char chars[] = chunk.toCharArray();
             int index = 0;
             do
             {
                 int mask;
                 // Each character is XORed with the pass key combined with one of seven masks
                 // chosen by its position inside the chunk, so the pattern restarts with every
                 // chunk.
                 switch(index % 7)
                 {
                 case 0:
                     mask = 122;
                     break;
                 case 1:
                     mask = 102;
                     break;
                 case 2:
                     mask = 4;
                     break;
                 case 3:
                     mask = 110;
                     break;
                 case 4:
                     mask = 122;
                     break;
                 case 5:
                     mask = 92;
                     break;
                 default:
                     mask = 16;
                     break;
                 }
                 chars[index] = (char)(chars[index] ^ (key ^ mask));
                 index++;
             } while(index < chars.length);
             decoded[count++] = (new String(chars)).intern();
             // After a chunk, pos points just past it, at the character holding the next chunk's
             // length, and the next ++pos skips that character. For example, a chunk 0..6 leaves
             // pos at 7, charAt(7) gives n, and the next chunk covers 8 to 7 + n.
             if((pos += chunkLength) < length)
             {
                 chunkLength = encoded.charAt(pos);
                 continue;
             }
             // When the first text is used up, the loop switches once to a second text with its
             // own key and a first chunk length of 24; reaching the end of the second text breaks
             // out of the loop.
             if(lastPass)
                 break;
             encoded = "";
             length = encoded.length();
             chunkLength = 24;
             pos = -1;
             key = 21;
             lastPass = true;
         }
         // The final field is assigned exactly once, here.
         strings = decoded;
     }
 }
