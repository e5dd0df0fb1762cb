/*
 * Shows a modal, resizable dialog that reads the first lines of a delimited text file and takes
 * the user through two steps. The constructor builds an absolutely positioned layout, loads up to
 * 500 lines into a shared vector, and then calls updateState. updateState switches the title, the
 * enabled buttons and the visible panels by the mode field, and passes the line count to the
 * settings panel before both panels reload. Each of the four buttons is driven by its own Action
 * object, which receives the dialog itself. Column choices are kept as a vector of hashtables
 * built in initRows and read back through fieldId and fieldLabel.
 */
import java.awt.Dimension;
import java.awt.Insets;
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DelimitedFileDialog extends JDialog
{
  int dialogWidth = 600;
  int dialogHeight = 400;
  
  JFrame owner;
  DelimiterSettingsPanel topPanel;
  TablePanel bottomPanel;
  JLabel statusLabel = new JLabel(); 
  public boolean active = true;
  
  String filePath;
  /**
   * Lines read by loadFile after tab replacement and cleaning; this is null whenever reading or
   * building fails, and updateState then treats the file as having zero lines.
   */
  Vector lines;
  
  /**
   * Becomes true once any read line contains a tab, and stays true for the rest of that read.
   */
  boolean tabFormatDetected = false;
  
  Integer lastIndex = -99;
  Integer lastCount = -99;
  String searchText = "";
  String lastSearch = "";
  Boolean dirty = false;
  
  public Hashtable settings;
  
  public Vector items;
  
  int margin = 10;
  
  public Vector rows;
  
  public DelimitedFileDialog(JFrame owner, String filePath)
  {
    // The true argument makes the dialog modal, so showing it blocks input to the owner frame
    // until it is hidden.
    super(owner, strings[15], true);
    
    super.setResizable(true);
  
    super.setLocation(SettingsUtil.getCenteredLocation(this, owner));    
    
    this.owner = owner;
    
    this.filePath = filePath;
    
    // Any exception while building the interface or loading the file leaves lines null instead of
    // escaping from the constructor.
    try {
    	buildUi();
    } catch (Exception e) {
    	lines = null;
    }
  }

  private void buildUi() {
    initRows();
    
    JPanel contentPane = (JPanel) this.getContentPane();
    
    // With a null layout every component needs explicit bounds, which is why each one gets
    // setBounds below and the dialog size is fixed first.
    contentPane.setLayout(null);
    
    this.setSize(new Dimension(dialogWidth, dialogHeight));
  
    topPanel = new DelimiterSettingsPanel(this);
    
    bottomPanel = new TablePanel(this);
    
    statusLabel.setBounds(margin, margin, dialogWidth - margin * 2, 40);    
    
    topPanel.setBounds(margin, 45, dialogWidth - margin * 2, 110);
    
    bottomPanel.setBounds(margin, 155, dialogWidth - margin * 2, 170);
      
    int buttonWidth = 80;
    int buttonHeight = 24;
    
    // This lowers the dialogHeight field itself, so a second call to buildUi would move the
    // buttons up by another 24 pixels.
    dialogHeight -= buttonHeight;
    thirdButton.setMargin(new Insets(2,2,2,2));
    thirdButton.setText(strings[24]);
    thirdButton.setDefaultCapable(false);
    // Buttons are laid out right to left with 5 pixel gaps: with the defaults, x is 510, 425, 340
    // and 255 for the third, fourth, second and first buttons, and y is 376 - 20 - 24 = 332.
    thirdButton.setBounds(dialogWidth - margin - buttonWidth, dialogHeight - margin * 2 - buttonHeight, buttonWidth, buttonHeight);
    
    fourthButton.setMargin(new Insets(2,2,2,2));
    fourthButton.setText(strings[9]);
    fourthButton.setDefaultCapable(false);
    fourthButton.setBounds(dialogWidth - margin - 2 * buttonWidth - 5, dialogHeight - margin * 2 - buttonHeight, buttonWidth, buttonHeight);
    
    secondButton.setMargin(new Insets(2,2,2,2));
    secondButton.setText(strings[2]);
    secondButton.setDefaultCapable(false);
    secondButton.setBounds(dialogWidth - margin - 3 * buttonWidth - 10, dialogHeight - margin * 2 - buttonHeight, buttonWidth, buttonHeight);
    
    firstButton.setMargin(new Insets(2,2,2,2));
    firstButton.setText(strings[19]);
    firstButton.setDefaultCapable(false);
    firstButton.setBounds(dialogWidth - margin - 4 * buttonWidth - 15, dialogHeight - margin * 2 - buttonHeight, buttonWidth, buttonHeight);

    contentPane.add(statusLabel, null);    
    contentPane.add(topPanel, null);
    contentPane.add(bottomPanel, null);
    contentPane.add(firstButton, null);
    contentPane.add(secondButton, null);
    contentPane.add(fourthButton, null);
    contentPane.add(thirdButton, null);
    
    // The file is loaded after the panels exist and before updateState, which needs the final line
    // count.
    loadFile();
    
    updateState(); 
  }

  private void loadFile() {
  	
	  int[] z = PlayerControlPanel.getFlags();
	  
	  tabFormatDetected = false;
	  try
	  {
	    FileReader fr = new FileReader(filePath);
	    BufferedReader br = new BufferedReader(fr);
	    
	    lines = new Vector();

	    String line;
	    boolean isDone = false;
	    int linesRead = 0;
	    // when the flags are set, the first line is read before the limit is checked
	    boolean skipCheck = z != null;
	    
	    // With null flags the loop stops after 500 lines or at end of file; reaching end of file
	    // sets isDone and only counts that pass, so no null is added.
	    while(skipCheck || (!isDone && linesRead < 500)) // read at most 500 lines
	    {
	      skipCheck = false;
	      
	      line = br.readLine();
	      
	      if(line == null)
	      {
	        isDone = true;
	        
	        if(z == null)
	        {
	          linesRead ++;
	          continue;
	        }
	      }
	      	      
	      // The check is sticky: once a tab has been seen, later lines keep the flag set without
	      // being searched.
	      if(tabFormatDetected || line.contains("\t"))
	      {
	        tabFormatDetected = true;
	      }
	      
	      // Tabs are replaced by a fixed string before cleaning, so stored lines contain no tab
	      // characters.
	      lines.add(SettingsUtil.clean(line.replaceAll("\t", strings[26])));
	      
	      linesRead ++;
	    } 
	  
	    br.close();
	  }
	  catch(Exception e)
	  {
	    // Any read error, including a missing file, discards the partly filled vector.
	    lines = null;
	  }
  }
  
  public void updateState()
  {
	  int[] z = PlayerControlPanel.getFlags();
	  
	  // Mode 0 shows the settings panel and enables only the fourth of the three step buttons;
	  // mode 1 hides that panel, enables the second and third buttons and disables the fourth. The
	  // first button is never toggled here.
	  if(mode == 0)
	  {
	    setTitle(strings[8]);

	    secondButton.setEnabled(false);
	    thirdButton.setEnabled(false);
	    fourthButton.setEnabled(true);
	    
	    topPanel.setVisible(true);
	    bottomPanel.setVisible(true);
	    
	    statusLabel.setText(strings[33]);
	    
	  } 
	  
	  if(mode == 1)
	  {
	    setTitle(strings[12]);
	    
	    secondButton.setEnabled(true);
	    thirdButton.setEnabled(true);
	    fourthButton.setEnabled(false);
	    
	    topPanel.setVisible(false);
	    bottomPanel.setVisible(true);
	    
	    statusLabel.setText(strings[32]);
	  }
	  
	  if(lines != null)
	  {
	    // maxValue bounds the settings panel by the number of loaded lines, for example 500 for a
	    // long file; it is forced to 0 when flags are set or loading failed.
	    topPanel.maxValue = lines.size();
	    
	    if(z != null) {
	    	topPanel.maxValue = 0;
	    }
	  }
	  else
	  {
	    topPanel.maxValue = 0;
	  }
	  
	  // maxValue is assigned before loadSettings, so the panel reads its settings against the
	  // current bound before the table reloads.
	  topPanel.loadSettings();
	  
	  bottomPanel.reload();
  }
  
  public void refreshViews()
  {
    // The settings panel stores its values before the table refreshes, so the table is redrawn
    // from the latest settings.
    topPanel.saveSettings();
       
    bottomPanel.refresh();
  }

  JButton firstButton;
  
  Action firstAction = new HideDialogAction(this);
  
  { firstButton = new JButton(firstAction); }
  
  /**
   * updateState handles only 0 and 1; any other value leaves the title, buttons and panels
   * unchanged.
   */
  int mode = 0;
  int modeCount = 2;

  /**
   * Instance initializer blocks run in textual order with the field initializers, so each button
   * is created from its action before the constructor body and buildUi use it.
   */
  JButton secondButton;
  
  Action secondAction = new DelimitedFileBackAction(this);
  
  { secondButton = new JButton(secondAction); }
  
  JButton thirdButton;
  
  Action thirdAction = new DelimitedFileFinishAction(this);
  
  { thirdButton = new JButton(thirdAction); }

  JButton fourthButton;
  
  Action fourthAction = new ResetAction(this);
  
  { fourthButton = new JButton(fourthAction); }
  
  private void initRows()
  {
    rows = new Vector();    
    Hashtable a;
    
    // The first row uses a different set of keys from the other six, and fieldId and fieldLabel
    // read only the keys used by the other six rows.
    a = new Hashtable();
    a.put(strings[11], strings[6]);
    a.put(strings[13], strings[27]);
    a.put(strings[16], strings[17]);
    a.put(strings[10], false);
    rows.add(a);
    
    a = new Hashtable();
    a.put(strings[5], strings[1]);
    a.put(strings[7], strings[14]);
    a.put(strings[0], strings[25]);
    a.put(strings[3], false);
    rows.add(a);
    
    a = new Hashtable();
    a.put(strings[5], strings[20]);
    a.put(strings[7], strings[14]);
    a.put(strings[0], strings[28]);
    a.put(strings[3], false);
    rows.add(a);
    
    // This row and the sixth have no entry under strings[3], unlike the other column rows.
    a = new Hashtable();
    a.put(strings[5], strings[30]);
    a.put(strings[7], strings[14]);
    a.put(strings[0], strings[29]);
    rows.add(a);
   
    a = new Hashtable();
    a.put(strings[5], strings[21]);
    a.put(strings[7], strings[14]);
    a.put(strings[0], strings[4]);
    a.put(strings[3], false);
    rows.add(a);

    a = new Hashtable();
    a.put(strings[5], strings[18]);
    a.put(strings[7], strings[14]);
    a.put(strings[0], strings[34]);
    rows.add(a);
    
    a = new Hashtable();
    a.put(strings[5], strings[23]);
    a.put(strings[7], strings[22]);
    a.put(strings[0], strings[31]);
    a.put(strings[3], false);
    rows.add(a);
  }
  
  private static final String strings[];
  
  static
  {
    // The table holds 35 entries filled in order by the loop below. Each chunk is XORed character
    // by character with the key combined with one of seven position masks, and the character after
    // a chunk gives the next chunk's length.
    String tmp[] = new String[35];
    int i = 0;
    
    String buffer = "";
    int terminal = buffer.length();
    
    int mask;
    int nextIdx = -1;
    int skip = 7;
    int key = 107;
    boolean secondBuffer = false;
    
    char[] chars;
    int j;

    while(terminal > 0)
    {      
      nextIdx ++;
      chars = buffer.substring(nextIdx, nextIdx + skip).toCharArray();
      
      j = 0;
      do
      {
        switch(j % 7)
        {
        case 0: mask = 30; break;
        case 1: mask = 12; break;
        case 2: mask = 44; break;
        case 3: mask = 95; break;
        case 4: mask = 65; break;
        case 5: mask = 24; break;
        default: mask = 64; break;
        }
        
        chars[j] = (char)(chars[j] ^ ((key ^ mask)));
        
        ++j;
      }
      while(j < chars.length);
      
      tmp[i++] = new String(chars).intern();
      
      nextIdx += skip;
      
      if(nextIdx < terminal)
      {
        skip = buffer.charAt(nextIdx);
        continue;
      }
      
      if(secondBuffer)
      {
        break;
      }
      
      // Once the first buffer is used up, the loop switches once to a second buffer with its own
      // first chunk length and key, then stops when that buffer ends.
      buffer = ""; terminal = buffer.length(); skip = 218; nextIdx = -1;
      key = 109; secondBuffer = true;
    }
    
    strings = tmp;
  }

  /** The id and the label of the field in the given place of the column choices; the table panel offers them above its columns. */
  String fieldId(int field) {
    // Both lookups take an index into rows, so valid values run from 0 to 6; any other value makes
    // Vector.get throw.
    return SettingsUtil.getString((Hashtable) rows.get(field), strings[5], (String) null);
  }

  String fieldLabel(int field) {
    // Reads the label key of the same row, passing null as the fallback value.
    return SettingsUtil.getString((Hashtable) rows.get(field), strings[0], (String) null);
  }
}
