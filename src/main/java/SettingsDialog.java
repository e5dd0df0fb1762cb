/*
 * Builds a modal settings dialog whose rows each hold one value of type double, integer, string,
 * boolean or color, each row edited by a ValueEditorPanel2 placed under two header buttons and
 * above an OK/Cancel strip. Each constructor takes a TableDialog or MainFrame3 owner and runs
 * buildLayout, which first fills rowSpecs and defaults. Callers then hand current values to
 * populateRows, which builds one editor per row, and read edits back with collectValues.
 * validateInput and confirmOverwrite are reached through the static checkInput and checkOverwrite.
 * Every caption and map key is taken from stringTable, which the static initializer fills once.
 */
import java.awt.BorderLayout;
import java.awt.Color;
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
import javax.swing.JPanel;

public class SettingsDialog extends JDialog
{ MainFrame3 ownerDialog;
  TableDialog ownerFrame;
  boolean skipValidation=false;
  /**
   * Parallel to rowSpecs: editor i shows and saves row spec i, so both must keep the same order
   * and size.
   */
  ValueEditorPanel2[] rowEditors;
  /**
   * Each element is a Hashtable of attribute key to value for one row; populateRows and
   * collectValues write the row's current value into it.
   */
  Vector rowSpecs;
  Hashtable defaults;
  /**
   * Passed to every row editor and used for the header button widths.
   */
  int[] buttonWidths={128,125};
  int defaultWidth=400;
  public boolean accepted=false;
  public boolean modified=false;
  /**
   * Name value loaded by populateRows; validateInput skips the duplicate-name check when the
   * entered name matches it ignoring case.
   */
  String previousName=null;

  JPanel contentPanel = new JPanel();
  JButton leftButton = new JButton();
  JButton rightButton = new JButton();
  Action okAction=new ValidatedYesAction(this);
  JButton okButton=new JButton(okAction);
  Action cancelAction=new NoAction(this);
  JButton cancelButton=new JButton(cancelAction);
  Action helpAction=new ValidatedCancelAction(this);
  JButton helpButton;
  String fileName;

  private static final String[] stringTable;

  // Decodes the string table from two packed segments, each part prefixed by its length
  static
  { String[] table=new String[69];
    int count=0;
    String data="";
    int dataLength=data.length();
    char partLength=6;
    int position=-1;
    nextPart:
    while (dataLength > 0)
    { int key=83;
      // The first part's length, 6, is fixed; every later length is read from the char that
      // follows the previous part.
      String part=data.substring(++position,position+partLength);
      int mode=-1;
      while (true)
      { char[] chars=part.toCharArray();
        int index=0;
        do
        { int salt;
          switch (index%7)
          { case 0: salt=3; break;
            case 1: salt=50; break;
            case 2: salt=14; break;
            case 3: salt=41; break;
            case 4: salt=37; break;
            case 5: salt=112; break;
            default: salt=40; break;
          }
          // Each char is XORed with key^salt, with the salt cycling through seven values by index;
          // with key 83 at index 0 the mask is 83^3 = 80.
          chars[index]=(char)(chars[index]^(key^salt));
          index++;
        } while (index<chars.length);
        String decoded=new String(chars).intern();
        // mode -1 is the first segment: when it runs out, the second segment is loaded with key
        // 18, a first length of 22 and mode 0. In mode 0, running out ends the whole loop through
        // break nextPart.
        switch (mode)
        { case 0:
            table[count++]=decoded;
            if ((position+=partLength)<dataLength)
            { partLength=data.charAt(position);
              break;
            }
            break nextPart;
          default:
            table[count++]=decoded;
            if ((position+=partLength)<dataLength)
            { partLength=data.charAt(position);
              continue nextPart;
            }
            data="";
            dataLength=data.length();
            partLength=22;
            position=-1;
            break;
        }
        key=18;
        part=data.substring(++position,position+partLength);
        mode=0;
      }
    }
    stringTable=table;
  }

  /**
   * Caption and fileName are first set from stringTable, then fileName is replaced by the
   * argument. buildLayout runs last so buildRowSpecs sees the final fileName and skipValidation. A
   * layout exception is only printed, which leaves the dialog partly built.
   */
  public SettingsDialog(TableDialog frame, String title, String fileName,
    boolean skipValidation)
  { super(frame,title,true);
    helpButton=new JButton(stringTable[36]);
    this.fileName=stringTable[66];

 this.setResizable(false);
    setModal(true);
    setSize(420,390);
    Dimension screenSize=Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dialogSize=this.getSize();
    if (dialogSize.height>screenSize.height)
      dialogSize.height=screenSize.height;
    if (dialogSize.width>screenSize.width)
      dialogSize.width=screenSize.width;
    // Position is computed from the size set just above, relative to the owner frame.
    this.setLocation(SettingsUtil.centeredLocation(this,frame));
    this.ownerFrame=frame;
    this.ownerDialog=null;
    this.fileName=fileName;
    this.skipValidation=skipValidation;
    try { buildLayout(); } catch(Exception e) { e.printStackTrace(); }
  }

  /**
   * Same steps as the TableDialog constructor, but the owner is kept in ownerDialog, which
   * populateRows tests first when choosing the editor owner.
   */
  public SettingsDialog(MainFrame3 frame, String title, String fileName,
    boolean skipValidation)
  { super(frame,title,true);
    helpButton=new JButton(stringTable[41]);
    this.fileName=stringTable[9];

 this.setResizable(false);
    setModal(true);
    setSize(420,390);
    Dimension screenSize=Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dialogSize=this.getSize();
    if (dialogSize.height>screenSize.height)
      dialogSize.height=screenSize.height;
    if (dialogSize.width>screenSize.width)
      dialogSize.width=screenSize.width;
    this.setLocation(SettingsUtil.centeredLocation(this,frame));
    this.ownerFrame=null;
    this.ownerDialog=frame;
    this.fileName=fileName;
    this.skipValidation=skipValidation;
    try { buildLayout(); } catch(Exception e) { e.printStackTrace(); }
  }

      /**
       * buildLayout sets DO_NOTHING_ON_CLOSE, so the window close box only takes effect here:
       * accepted is cleared, so a closed dialog reads as declined, and the dialog is disposed.
       */
      @Override
      protected void processWindowEvent(WindowEvent windowEvent)
      { super.processWindowEvent(windowEvent);
        switch (windowEvent.getID())
        { case WindowEvent.WINDOW_CLOSING:
            accepted=false;
            dispose();
        }
      }

  private void buildLayout()
  { buildRowSpecs();
    this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    getContentPane().setLayout(new BorderLayout());

contentPanel=new JPanel();
// With a null layout, every child added to contentPanel needs explicit bounds, as the header
// buttons and row editors get.
contentPanel.setLayout(null);

// The header buttons sit side by side from x=8. Their widths are one less than buttonWidths, so
// the left one is 127 wide and the right one starts at 8+127 = 135 with width 124. They are
// unfocusable and not default-capable.
leftButton.setBounds(new Rectangle(8,8,buttonWidths[0]-1,18));
leftButton.setText(stringTable[38]);
leftButton.setFocusable(false);
leftButton.setDefaultCapable(false);
leftButton.setContentAreaFilled(false);
leftButton.setOpaque(true);
leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
leftButton.setBackground(Theme.headerBackground);
leftButton.setForeground(Theme.headerForeground);
contentPanel.add(leftButton,null);

rightButton.setBounds(new Rectangle(leftButton.getX()+leftButton.getWidth(),8,buttonWidths[1]-1,18));
rightButton.setText(stringTable[33]);
rightButton.setFocusable(false);
rightButton.setDefaultCapable(false);
rightButton.setContentAreaFilled(false);
rightButton.setOpaque(true);
rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
rightButton.setBackground(Theme.headerBackground);
rightButton.setForeground(Theme.headerForeground);
contentPanel.add(rightButton,null);

JPanel messagePanel=new JPanel();
messagePanel.setPreferredSize(new Dimension(1000,40));
messagePanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
cancelButton.setFont(Theme.buttonFont);
cancelButton.setMargin(new Insets(2,2,2,2));
cancelButton.setDefaultCapable(true);
cancelButton.setText(stringTable[50]);
okButton.setFont(Theme.buttonFont);
okButton.setMargin(new Insets(2,2,2,2));
okButton.setDefaultCapable(true);
okButton.setText(stringTable[54]);
messagePanel.add(okButton);
messagePanel.add(cancelButton);
this.getContentPane().add(messagePanel,stringTable[45]);
this.getContentPane().add(contentPanel,stringTable[62]);
// pack only sizes the dialog for now; populateRows later sets a fixed size from the row count.
pack();
  }

  /**
   * For each row spec this reads the row's type and name, looks up the value in values, falls back
   * to defaults, and stores the result in the spec before loading it into a fresh editor. A row
   * with no value from either source is loaded with an empty Hashtable instead.
   */
  public void populateRows(Hashtable values)
  { rowEditors=new ValueEditorPanel2[rowSpecs.size()];
    String rowType;
    String rowName;
    Boolean fillerFlag=false;
    Double dblValue;
    Integer intValue;
    Boolean blnValue;
    String strValue;
    Color c;
    for (int i=0;i<rowSpecs.size();i++)
    { if (ownerDialog!=null)
      { rowEditors[i]=new ValueEditorPanel2(
          this.ownerDialog,buttonWidths);
      }
      else if (ownerFrame!=null)
      { rowEditors[i]=new ValueEditorPanel2(
          this.ownerFrame,buttonWidths);
      }
      Hashtable thisRow=(Hashtable)rowSpecs.get(i);
      rowType=SettingsUtil.getString(thisRow,stringTable[44],"");
      rowName=SettingsUtil.getString(thisRow,stringTable[65],"");
      fillerFlag=false;
      if (rowType.equals(stringTable[0]))
      { dblValue=SettingsUtil.getDouble(values,rowName,
          SettingsUtil.getDouble(defaults,rowName,(Double)null));
        if (dblValue!=null)
        { thisRow.put(stringTable[35],dblValue);
        }
        else
        { fillerFlag=true;
        }
      }
      if (rowType.equals(stringTable[46]))
      { intValue=SettingsUtil.getInteger(values,rowName,
          SettingsUtil.getInteger(defaults,rowName,(Integer)null));
        if (intValue!=null)
        { thisRow.put(stringTable[35],intValue);
        }
        else
        { fillerFlag=true;
        }
      }
      if (rowType.equals(stringTable[30]))
      { strValue=SettingsUtil.getString(values,rowName,
          SettingsUtil.getString(defaults,rowName,(String)null));
        if (strValue!=null)
        { thisRow.put(stringTable[35],strValue);
          // Only the row named stringTable[6] records previousName, for the later duplicate-name
          // check.
          if (rowName.equals(stringTable[6]))
          { previousName=strValue;
          }
        }
        else
        { fillerFlag=true;
        }
      }
      if (rowType.equals(stringTable[25]))
      { blnValue=SettingsUtil.getBoolean(values,rowName,
          SettingsUtil.getBoolean(defaults,rowName,(Boolean)null));
        if (blnValue!=null)
        { thisRow.put(stringTable[35],blnValue);
        }
        else
        { fillerFlag=true;
        }
      }

      if (rowType.equals(stringTable[11]))
      { c=SettingsUtil.getColor(values,rowName,
          SettingsUtil.getColor(defaults,rowName,(Color)null));
        if (c==null)
        { c=SettingsUtil.getColor(defaults,rowName,(Color)null);
        }
        if (c!=null)
        { thisRow.put(stringTable[35],c);
        }
        else
        { fillerFlag=true;
        }
      }

      // The row named stringTable[59] is always loaded empty, like a row with no value.
      if ((fillerFlag)||(rowName.equals(stringTable[59])))
      { rowEditors[i].load(new Hashtable());
      }
      else
      { rowEditors[i].load(thisRow);
      }
      // Rows are 17 pixels apart below the header row, so row 3 starts at y = 26+3*17 = 77.
      rowEditors[i].setBounds(new Rectangle(8,26+i*17,252,18));
      contentPanel.add(rowEditors[i],null);
    }
    // Seven rows give 95+8*17 = 231; with skipValidation only the last three rows exist, giving
    // 95+4*17 = 163.
    int height=95+(rowSpecs.size()+1)*17;
    this.setSize(new Dimension(274,height));
  }

  /**
   * Saves each editor into its row spec, then copies that row's value into a new Hashtable keyed
   * by row name. Rows with an empty name or named stringTable[37] are left out. A typed row whose
   * value is null makes Hashtable.put throw NullPointerException.
   */
  public Hashtable collectValues()
  { Hashtable values=new Hashtable();
    Hashtable thisRow;
    String rowName;
    String rowType;
    for (int i=0;i<rowSpecs.size();i++)
    { thisRow=(Hashtable)rowSpecs.get(i);
      rowEditors[i].save(thisRow);
      rowType=SettingsUtil.getString(thisRow,stringTable[51],"");
      rowName=SettingsUtil.getString(thisRow,stringTable[27],"");
      if ((!rowName.equals(stringTable[37]))&&(!rowName.equals("")))
      { if (rowType.equals(stringTable[39]))
        { values.put(rowName,
            SettingsUtil.getDouble(thisRow,stringTable[34],
              (Double)null));
        }
        if (rowType.equals(stringTable[ 2]))
        { values.put(rowName,
            SettingsUtil.getInteger(thisRow,stringTable[35],
              (Integer)null));
        }
        if (rowType.equals(stringTable[12]))
        { values.put(rowName,
            SettingsUtil.getString(thisRow,stringTable[35],
              (String)null));
        }
        if (rowType.equals(stringTable[22]))
        { values.put(rowName,
            SettingsUtil.getBoolean(thisRow,stringTable[35],
              (Boolean)null));
        }
        if (rowType.equals(stringTable[31]))
        { values.put(rowName,
            SettingsUtil.getColor(thisRow,stringTable[35],
              (Color)null));
        }
      }
    }
    return values;
  }

  /**
   * Returns false after showing a message for an empty name, a name already in use, a negative
   * amount, or any exception, including one from collectValues.
   */
  private boolean validateInput()
  { MessageDialog errorDialog=null;
	if (ownerFrame!=null)
	errorDialog=new MessageDialog(
      ownerFrame,stringTable[23],300,90);
	else if (this.ownerDialog!=null)
	errorDialog=new MessageDialog(
      ownerDialog,stringTable[53],300,90);
	try
	{ Hashtable values=this.collectValues();
      // collectValues has already run, so edits are saved into rowSpecs even when validation is
      // skipped.
      if (skipValidation) return true;
	  String name=SettingsUtil.getString(values,stringTable[55],"");
      if (name.equals(""))
      { errorDialog.showMessage(stringTable[15]);
        return false;
      }
      // equalsIgnoreCase(null) is false, so while previousName is null every non-empty name is
      // checked for duplicates.
      if (!name.equalsIgnoreCase(previousName))
      { if (ownerFrame!=null)
        { if (ownerFrame.table.containsName(name))
          { errorDialog.showMessage(name+stringTable[5]);
            return false;
          }
        }
        else if (AppConfig.deviceList.hasName(name))
        { errorDialog.showMessage(name+stringTable[24]);
          return false;
        }
      }
      if (   (SettingsUtil.getDouble(values,stringTable[32],(Double)null)<0))
      { errorDialog.showMessage(stringTable[20]);
        return false;
      }
      return true;
    }
    catch (Exception e)
    { errorDialog.showMessage(stringTable[7]);
    return false;
    }
  }

  /**
   * Shows a message with options and returns whatever the message dialog recorded in confirmed
   * once it has been shown.
   */
  private boolean confirmOverwrite()
  { MessageDialog errorDialog=null;
    if (ownerFrame!=null)
    errorDialog=new MessageDialog(
      ownerFrame,stringTable[47],300,90);
    else if (this.ownerDialog!=null)
    errorDialog=new MessageDialog(
      ownerDialog,stringTable[18],300,90);
    errorDialog.showMessageWithOptions(stringTable[67],true);
    return errorDialog.confirmed;
  }

  /**
   * Rows go into rowSpecs in display order. The first four, including an empty spacer row, are
   * added only when skipValidation is false; the color, size and flag rows are always added.
   * defaults maps row names to fallback values.
   */
  private void buildRowSpecs()
  { rowSpecs=new Vector();
    defaults=new Hashtable();

    Hashtable thisRow=new Hashtable();
    thisRow.put(stringTable[65],stringTable[6]);
    thisRow.put(stringTable[44],stringTable[30]);
    thisRow.put(stringTable[56],stringTable[10]);
    thisRow.put(stringTable[17],stringTable[49]);
    if (!skipValidation) rowSpecs.add(thisRow);
    defaults.put(stringTable[6],"");

    thisRow=new Hashtable();
    thisRow.put(stringTable[65],stringTable[21]);
    thisRow.put(stringTable[44],stringTable[30]);
    thisRow.put(stringTable[57],stringTable[14]);
    thisRow.put(stringTable[42],stringTable[8]);
    if (!skipValidation) rowSpecs.add(thisRow);
    defaults.put(stringTable[1],"");

    thisRow=new Hashtable();
    thisRow.put(stringTable[65],stringTable[40]);
    thisRow.put(stringTable[44],stringTable[0]);
    thisRow.put(stringTable[57],stringTable[29]);
    thisRow.put(stringTable[42],stringTable[8]);
    // This row carries the dialog's fileName and the device list's amount format as extra
    // attributes for its editor.
    thisRow.put(stringTable[13],this.fileName);
    thisRow.put(stringTable[64],AppConfig.deviceList.amountFormat);
    if (!skipValidation) rowSpecs.add(thisRow);
    defaults.put(stringTable[40],(Double)10000.0);

    thisRow=new Hashtable();
    if (!skipValidation) rowSpecs.add(thisRow);

    thisRow=new Hashtable();
    thisRow.put(stringTable[65],stringTable[68]);
    thisRow.put(stringTable[44],stringTable[11]);
    thisRow.put(stringTable[57],stringTable[60]);
    thisRow.put(stringTable[42],stringTable[11]);
    rowSpecs.add(thisRow);
    defaults.put(stringTable[48],Color.BLACK);

    thisRow=new Hashtable();
    // Choice list 8 to 16 for the size row, with 0 stored under stringTable[26] and a default of
    // 12.0.
    Vector v=new Vector();
    v.add(8.0);
    v.add(10.0);
    v.add(11.0);
    v.add(12.0);
    v.add(14.0);
    v.add(16.0);
    thisRow.put(stringTable[65],stringTable[19]);
    thisRow.put(stringTable[44],stringTable[0]);
    thisRow.put(stringTable[57],stringTable[4]);
    thisRow.put(stringTable[42],stringTable[43]);
    thisRow.put(stringTable[26],(Integer)0);
    thisRow.put(stringTable[28],v);
    rowSpecs.add(thisRow);
    defaults.put(stringTable[63],(Double)12.0);

    thisRow=new Hashtable();
    thisRow.put(stringTable[65],stringTable[52]);
    thisRow.put(stringTable[44],stringTable[25]);
    thisRow.put(stringTable[57],stringTable[58]);
    thisRow.put(stringTable[42],stringTable[3]);
    thisRow.put(stringTable[16],true);
    rowSpecs.add(thisRow);
    defaults.put(stringTable[61],true);
  }

  /**
   * Static entry points that reach the private checks from outside the instance.
   */
  static boolean checkInput(SettingsDialog dialog)
  { return dialog.validateInput();
  }

  static boolean checkOverwrite(SettingsDialog dialog)
  { return dialog.confirmOverwrite();
  }
}
