/*
 * A modal, fixed-size wizard dialog that imports a text file by reading its non-empty lines into
 * memory and walking the user through three pages with Cancel, Back, Next and Finish buttons. The
 * constructor sizes and centres the dialog, then buildLayout fills the default row tables, places
 * every component at absolute coordinates, loads the file and calls refresh. The page is chosen by
 * step, and refresh re-applies the title, message, button states and panel visibility for it, so
 * it must run after step changes. reloadData pulls edits back from the separator and preview
 * panels. All visible texts come from the static strings table, which is filled when the class is
 * initialised.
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

public class FileImportDialog extends JDialog {
  int dialogWidth = 600;
  int dialogHeight = 400;
  int margin = 10;

  //components
  JFrame owner;
  JDialog preview;
  SeparatorPanel rowListPanel;
  PreviewPanel detailPanel;
  JLabel messageLabel = new JLabel();

  public boolean enabled = true;
  String filePath;
  /**
   * Holds the file's non-empty lines after tab replacement and cleaning, or null if reading or
   * layout failed; refresh treats null as zero rows.
   */
  Vector lines;
  /**
   * Becomes true at the first line containing a tab and stays true for the rest of the read.
   */
  boolean hasTabs = false;
  Integer selection = 1;
  String searchText = "";
  String errorText = "";
  Boolean dirty = false;
  public Hashtable properties;

  //---------------------------------------------------------------------------

  public Vector history;
  /**
   * Each entry is a Hashtable built by initRows; the separator and preview panels receive this
   * dialog and may read it from there.
   */
  public Vector rows;

  //---------------------------------------------------------------------------

  int step = 0;
  int maxStep = 3;

  /**
   * Each action is given this dialog so it can change step or visibility and call refresh.
   */
  Action cancelAction = new HideAction(this);
  JButton cancelButton = new JButton(cancelAction);
  Action backAction = new PreviousPageAction(this);
  JButton backButton = new JButton(backAction);
  Action finishAction = new WarningAction(this);
  JButton finishButton = new JButton(finishAction);
  Action nextAction = new NextPageAction2(this);
  JButton nextButton = new JButton(nextAction);

  private static final String[] strings;

  // the texts are stored XOR-encoded in length-prefixed chunks
  static {
    // The table holds 34 slots, and the indexes used elsewhere in the class must stay below that.
    String[] decoded = new String[34];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    // The first chunk length is fixed; each later length is read from the character that follows
    // the previous chunk.
    int chunkLength = '\b';
    int index = -1;
    int keyBase = 86;
    boolean lastPart = false;
    while (dataLength > 0) {
      index++;
      // index points at the length character, so the chunk starts one position after it.
      char[] chars = data.substring(index, index + chunkLength).toCharArray();
      for (int pos = 0; pos < chars.length; pos++) {
        int key;
        switch (pos % 7) {
          case 0:
            key = 11;
            break;
          case 1:
            key = 6;
            break;
          case 2:
            key = 15;
            break;
          case 3:
            key = 55;
            break;
          case 4:
            key = 111;
            break;
          case 5:
            key = 78;
            break;
          default:
            key = 44;
            break;
        }
        // The key cycles every 7 characters and is XORed with keyBase, so the same position in two
        // blocks with different keyBase values decodes differently.
        chars[pos] = (char) (chars[pos] ^ (keyBase ^ key));
      }
      decoded[count++] = new String(chars).intern();
      // index now points at the character holding the next chunk's length, or past the end of the
      // data.
      index += chunkLength;
      if (index < dataLength) {
        chunkLength = data.charAt(index);
        continue;
      }
      if (lastPart) {
        break;
      }
      //switch to the second encoded block
      lastPart = true;
      data = "";
      dataLength = data.length();
      // The second block starts with its own fixed chunk length and key base, and decoding stops
      // when that block is used up.
      chunkLength = '\u00cd';
      index = -1;
      keyBase = 116;
    }
    strings = decoded;
  }

  //---------------------------------------------------------------------------

  public FileImportDialog(JFrame owner, String f) {
    // Creates a modal dialog, passing the owner and a title from the table; refresh later replaces
    // the title for each page.
    super(owner, strings[18], true);
    super.setResizable(false);
    setSize(new Dimension(dialogWidth, dialogHeight));
    super.setLocation(SettingsUtil.getCenteredLocation(this, owner));
    this.owner = owner;
    this.preview = null;
    filePath = f;
    try {
      buildLayout();
    } catch (Exception ex) {
      lines = null;
    }
  }

  //---------------------------------------------------------------------------

  private void buildLayout() {
    // Rows are created before the panels, because the panels get this dialog and may read rows
    // during construction.
    initRows();
    JPanel contentPane = (JPanel) this.getContentPane();
    // A null layout means every component needs explicit bounds, as set below.
    contentPane.setLayout(null);

    rowListPanel = new SeparatorPanel(this);
    detailPanel = new PreviewPanel(this);

    //setup message
    messageLabel.setBounds(margin, margin,
        dialogWidth - (margin * 2), 40);
    //setup separator panel
    rowListPanel.setBounds(margin, margin + 35,
        dialogWidth - (margin * 2), 110);
    //setup grid panel
    detailPanel.setBounds(margin, margin + 145,
        dialogWidth - (margin * 2), 170);

    //setup the buttons
    int w = 80;
    int h = 24;
    int x;
    int y;
    // The usable height is reduced by 24 for the window decoration; with a height of 400 it
    // becomes 376, so buttons sit at y = 376 - 20 - 24 = 332.
    dialogHeight -= 24;
    x = dialogWidth - margin - w;
    y = dialogHeight - (2 * margin) - h;
    finishButton.setMargin(new Insets(2, 2, 2, 2));
    finishButton.setText(strings[22]);
    finishButton.setDefaultCapable(false);
    finishButton.setBounds(x, y, w, h);
    // Buttons are laid right to left, each 80 wide with a 5 pixel gap: Finish at x 510, Next at
    // 425, Back at 340 and Cancel at 255 for a width of 600.
    x = dialogWidth - margin - (w * 2) - 5;
    y = dialogHeight - (2 * margin) - h;
    nextButton.setMargin(new Insets(2, 2, 2, 2));
    nextButton.setText(strings[1]);
    nextButton.setDefaultCapable(false);
    nextButton.setBounds(x, y, w, h);
    x = dialogWidth - margin - (w * 3) - 10;
    y = dialogHeight - (2 * margin) - h;
    backButton.setMargin(new Insets(2, 2, 2, 2));
    backButton.setText(strings[30]);
    backButton.setDefaultCapable(false);
    backButton.setBounds(x, y, w, h);
    x = dialogWidth - margin - (w * 4) - 15;
    y = dialogHeight - (2 * margin) - h;
    cancelButton.setMargin(new Insets(2, 2, 2, 2));
    cancelButton.setText(strings[14]);
    cancelButton.setDefaultCapable(false);
    cancelButton.setBounds(x, y, w, h);

    //add components
    contentPane.add(messageLabel, null);
    contentPane.add(rowListPanel, null);
    contentPane.add(detailPanel, null);
    contentPane.add(cancelButton, null);
    contentPane.add(backButton, null);
    contentPane.add(nextButton, null);
    contentPane.add(finishButton, null);

    // Loading runs after the panels exist, and refresh runs last so it sees the loaded lines.
    loadFile();
    refresh();
  }

  //---------------------------------------------------------------------------

  private void loadFile() {
    String s = null;
    hasTabs = false;
    try {
      //open the file
      FileReader fin = new FileReader(filePath);
      BufferedReader in = new BufferedReader(fin);
      //prepare the data in memory
      lines = new Vector();
      boolean notEnd = true;

      //read the file into memory, skipping empty lines
      while (notEnd) {
        s = in.readLine();
        // A null from readLine ends the loop; empty lines are skipped and never counted.
        if (s == null) notEnd = false;
        else if (s.equals("")) continue;
        else {
          if (!hasTabs && s.contains("\t")) {
            hasTabs = true;
          }
          if (hasTabs) {
            // Once tabs have been seen, every later line has its tabs replaced with the same table
            // text before cleaning.
            s = s.replaceAll("\t", strings[10]);
          }
          lines.add(SettingsUtil.clean(s));
        }
      }
      in.close();
    } catch (Exception ex) {
      // Any read error discards the partial data, and the dialog shows zero rows.
      lines = null;
    }
  }

  //---------------------------------------------------------------------------

  public void refresh() {
    // Painting is suspended so the many visibility and text changes show as a single update.
    SwingUtil.suspendPainting(getRootPane());
    boolean showDetail = DataSeries.isVerbose();

    if (step == 0) {
      setTitle(strings[23]);
      backButton.setEnabled(false);
      finishButton.setEnabled(false);
      nextButton.setEnabled(true);
      rowListPanel.setVisible(true);
      detailPanel.setVisible(true);
      messageLabel.setText(strings[32]);
    }
    if (step == 1) {
      setTitle(strings[6]);
      backButton.setEnabled(true);
      finishButton.setEnabled(false);
      nextButton.setEnabled(true);
      rowListPanel.setVisible(false);
      detailPanel.setVisible(true);
      messageLabel.setText(strings[8]);
    }
    if (step == 2) {
      setTitle(strings[26]);
      backButton.setEnabled(true);
      finishButton.setEnabled(true);
      nextButton.setEnabled(false);
      rowListPanel.setVisible(false);
      detailPanel.setVisible(false);
      messageLabel.setText(strings[33]);
    }
    if (lines != null) {
      rowListPanel.maxCount = lines.size();
      // In verbose mode the row list is given a count of 0 even when lines were read.
      if (showDetail) rowListPanel.maxCount = 0;
    } else rowListPanel.maxCount = 0;
    rowListPanel.refresh();
    detailPanel.refreshLayout();
    SwingUtil.resumePainting(getRootPane());
  }

  //---------------------------------------------------------------------------

  public void reloadData() {
    SwingUtil.suspendPainting(getRootPane());
    // The separator panel's fields are read before the preview commits its selections.
    rowListPanel.readFields();
    detailPanel.commitSelections();
    SwingUtil.resumePainting(getRootPane());
  }

  //---------------------------------------------------------------------------

  private void initRows() {
    // Rebuilds the default rows from scratch; the first table uses a different set of keys from
    // the four that follow, and only the second row's flag starts as true.
    rows = new Vector();
    Hashtable h;
    h = new Hashtable();
    h.put(strings[15], strings[9]);
    h.put(strings[7], strings[28]);
    h.put(strings[20], strings[31]);
    h.put(strings[0], false);
    rows.add(h);
    h = new Hashtable();
    h.put(strings[13], strings[3]);
    h.put(strings[11], strings[5]);
    h.put(strings[12], strings[21]);
    h.put(strings[19], true);
    rows.add(h);
    h = new Hashtable();
    h.put(strings[13], strings[2]);
    h.put(strings[11], strings[16]);
    h.put(strings[12], strings[25]);
    h.put(strings[19], false);
    rows.add(h);
    h = new Hashtable();
    h.put(strings[13], strings[27]);
    h.put(strings[11], strings[29]);
    h.put(strings[12], strings[4]);
    h.put(strings[19], false);
    rows.add(h);
    h = new Hashtable();
    h.put(strings[13], strings[24]);
    h.put(strings[11], strings[5]);
    h.put(strings[12], strings[17]);
    h.put(strings[19], false);
    rows.add(h);
  }

  //---------------------------------------------------------------------------
}
