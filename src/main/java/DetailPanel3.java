/*
 * Builds a bordered panel holding a tabbed pane of four child views and fills them from one
 * ChartDataFile. The static initializer fills STRINGS, the text table that supplies the tab
 * captions, the layout constraint, the info pane's content type and the fragments joined into the
 * info text. The constructor runs buildUi, which must finish before showDetail is called.
 * showDetail passes the file to each child view, retitles the border with the file name, swaps the
 * fourth tab depending on whether column names exist, and assembles an info string from the units.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.TitledBorder;

@SuppressWarnings("rawtypes")
public class DetailPanel3 extends JPanel {
	  /**
	   * Holds the four views in the order buildUi adds them; index 3 is the tab showDetail removes
	   * and may re-add.
	   */
	  JTabbedPane tabs;
	  ResizableWindow summaryPanel;
	  ResultViewPanel attributesPanel;
	  EntryPanel entryPanel;
	  /**
	   * Shown as the fourth tab; showDetail re-adds it under a different caption only when the
	   * file has column names.
	   */
	  DetailPanel2 linksPanel;
	  /**
	   * Receives the text built in showDetail; buildUi makes it read-only and gives it a hyperlink
	   * listener.
	   */
	  JEditorPane infoPane;
	  /**
	   * Filled once by the static block; every caption and text fragment below is read from it by
	   * index.
	   */
	  private static final String[] STRINGS;

	  // decodes the packed text table used by this panel
	  static {
	    String[] decoded = new String[17];
	    int count = 0;
	    String packed = "";
	    int packedLength = ""
	        .length();
	    char chunkLength = '\n';
	    int position = -1;
	    // Each pass decodes one chunk: the character just before a chunk gives its length, and
	    // position steps past that character before the substring is taken.
	    outer: while (true) {
	      if (packedLength == 0) { STRINGS = decoded; break; }
	      int key = 27;
	      position++;
	      String chunk = packed.substring(position, position + chunkLength);
	      int stage = -1;
	      while (true) {
	        int stageCopy = stage;
	        int stageValue = stage;
	        char[] chars = chunk.toCharArray();
	        int charCount = chars.length;
	        int index = 0;
	        int limit = charCount;
	        char[] buffer = chars;
	        int currentKey = key;
	        int checkEnd;
	        if (charCount <= 1) {
	          checkEnd = 0;
	        } else {
	          checkEnd = 1;
	        }
	        while (true) {
	          if (checkEnd != 0) {
	            int limitCopy = limit;
	            char[] bufferCopy = buffer;
	            int keyCopy = currentKey;
	            limit = limitCopy;
	            if (limitCopy <= index) {
	              String value = new String(buffer).intern();
	              int limitValue = limit;
	              // Stage is -1 for the first sequence of chunks and 0 for the second; the first
	              // ends by resetting packed, position and key for the second, and the second ends
	              // by storing decoded into STRINGS.
	              switch (stageCopy) {
	                case 0:
	                  decoded[count++] = value;
	                  if ((position += chunkLength) < packedLength) {
	                    chunkLength = packed.charAt(position);
	                    break;
	                  }
	                  STRINGS = decoded;
	                  break outer;
	                default:
	                  decoded[count++] = value;
	                  if ((position += chunkLength) < packedLength) {
	                    chunkLength = packed.charAt(position);
	                    continue outer;
	                  }
	                  packed = "";
	                  packedLength = ""
	                      .length();
	                  chunkLength = '\t';
	                  position = -1;
	                  break;
	              }
	              key = 64;
	              position++;
	              chunk = packed.substring(position, position + chunkLength);
	              stage = 0;
	              break;
	            }
	            checkEnd = 0;
	            continue;
	          }
	          int xorKey = currentKey;
	          char[] target = buffer;
	          int charIndex = index;
	          while (true) {
	            char[] targetChars = target;
	            int targetIndex = charIndex;
	            int mask = xorKey;
	            char current = target[charIndex];
	            int mix;
	            switch (index % 7) {
	              case 0:
	                mix = 92;
	                break;
	              case 1:
	                mix = 23;
	                break;
	              case 2:
	                mix = 29;
	                break;
	              case 3:
	                mix = 20;
	                break;
	              case 4:
	                mix = 4;
	                break;
	              case 5:
	                mix = 81;
	                break;
	              default:
	                mix = 75;
	                break;
	            }
	            // Each character is XORed with the chunk's key combined with a value picked by its
	            // index modulo 7, and index advances until it reaches the chunk length.
	            targetChars[targetIndex] = (char) (current ^ (mask ^ mix));
	            index++;
	            if (currentKey != 0) {
	              checkEnd = 1;
	              break;
	            }
	            xorKey = currentKey;
	            target = buffer;
	            charIndex = currentKey;
	          }
	        }
	      }
	    }
	  }

	  public DetailPanel3() {
	    try {
	      buildUi();
	    }
	    catch (Exception ex) {
	    }

	  }

	  private void buildUi() {
	    this.setLayout(new BorderLayout());

	    summaryPanel = new ResizableWindow();

	    attributesPanel = new ResultViewPanel();

	    entryPanel = new EntryPanel();

	    linksPanel = new DetailPanel2();
	    tabs = new JTabbedPane();

	    // The fixed order puts linksPanel at index 3, which showDetail relies on when it removes
	    // that tab.
	    tabs.addTab(STRINGS[5], summaryPanel);
	    tabs.addTab(STRINGS[0], attributesPanel);
	    tabs.addTab(STRINGS[14], entryPanel);
	    tabs.addTab(STRINGS[12], linksPanel);

	    add(tabs, STRINGS[1]);

	    infoPane = new JEditorPane();
	    infoPane.setBorder(BorderFactory.createRaisedBevelBorder());
	    infoPane.setContentType(STRINGS[15]);
	    infoPane.setEditable(false);
	    infoPane.addHyperlinkListener(new EditorHyperlinkListener(this));
	    infoPane.setPreferredSize(new Dimension(1000,50));
	  }

	  public void showDetail(ChartDataFile chartDataFile) {
	    try {
	    	String unitPrefix 		 = STRINGS[3];
	        String unitSuffix 		 = STRINGS[2];
	        String str3 		 = STRINGS[7];
	      this.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), chartDataFile.fileName, TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, Theme.titleFont));
	      // Each child view is refreshed before the tabs and info text change.
	      summaryPanel.showData(chartDataFile);
	      attributesPanel.showReport(chartDataFile);
	      entryPanel.showEntries(chartDataFile);
	      linksPanel.showDetails(chartDataFile);


	      if (chartDataFile == null) {
	        infoPane.setText(STRINGS[8]);
	        return;
	      }
	      try {
	        // If an earlier call left no tab at index 3, the exception is swallowed and the method
	        // goes on.
	        tabs.removeTabAt(3);
	      }
	      catch (Exception ex) {}

	      try {
	        if (chartDataFile.columnNames != null) {
	          // Re-adds linksPanel at the end under another caption, so files without column names
	          // show only three tabs.
	          tabs.addTab(STRINGS[6], linksPanel);

	        }
	      }
	      catch (Exception ex) {
	        throw ex;
	      }

	      String s = null;

	      // Without units the default fragment is used; with units such as "kg" the text becomes
	      // STRINGS[3] + "kg" + STRINGS[2].
	      String unitText = STRINGS[16];
	      if (chartDataFile.units != null) {
	        String unit = chartDataFile.units;
	        unitText = unitPrefix + unit + unitSuffix;
	      }

	      String infoText = STRINGS[11]+ unitText;

	      if (s != null) {
	        infoText += STRINGS[4]+s+str3+STRINGS[9];
	      }

	      infoText+=STRINGS[13]+STRINGS[10];
	      infoPane.setText(infoText);
	    }
	    catch (Exception ex) {
	      throw ex;
	    }
	  }
	}
