import java.awt.BorderLayout;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class EntryPanel extends JPanel {
	JScrollPane scrollPane;
	JEditorPane editorPane;
	private static final String[] STRINGS;

	// decodes the packed text table used by this panel
	static {
	    String[] decoded = new String[30];
	    int count = 0;
	    String packed = "";
	    int packedLength = ""
	        .length();
	    char chunkLength = '\u0005';
	    int position = -1;
	    outer: while (true) {
	      if (packedLength == 0) { STRINGS = decoded; break; }
	      int key = 62;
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
	                  packedLength = "".length();
	                  chunkLength = '\f';
	                  position = -1;
	                  break;
	              }
	              key = 111;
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
	                mix = 37;
	                break;
	              case 1:
	                mix = 26;
	                break;
	              case 2:
	                mix = 26;
	                break;
	              case 3:
	                mix = 85;
	                break;
	              case 4:
	                mix = 127;
	                break;
	              case 5:
	                mix = 123;
	                break;
	              default:
	                mix = 66;
	                break;
	            }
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

	public EntryPanel() {
	    setLayout(new BorderLayout());
	    setBorder(null);
	    try {
	      buildUi();
	    }
	    catch (Exception ex) {
	    }
	  }

	  private void buildUi() {
	    editorPane = new JEditorPane();
	    editorPane.setBorder(BorderFactory.createRaisedBevelBorder());
	    editorPane.setContentType(STRINGS[5]);
	    editorPane.setEditable(false);
	    editorPane.addHyperlinkListener(new EditorHyperlinkListener(this));

	    scrollPane = new javax.swing.JScrollPane(editorPane);
	    scrollPane.addComponentListener(new ResizeAdapter2(this));
	    add(scrollPane, STRINGS[11]);
	  }

	public void showEntries(ChartDataFile chartDataFile) {

		String entryInfoHeader = "";
		String entryInfoFooter = "";
		String entryInfo = "";
		String reportText = "";
		String valuePrefix = STRINGS[22];
		String valueSuffix = STRINGS[3];

		entryInfoHeader = STRINGS[24] + valuePrefix + STRINGS[23] + valueSuffix
				+ STRINGS[2] + STRINGS[8]
				+ valuePrefix + STRINGS[16] + valueSuffix
				+ STRINGS[6] + STRINGS[14]
				+ valuePrefix + STRINGS[27] + valueSuffix
				+ STRINGS[6] + STRINGS[20];

		if (chartDataFile == null ||
				chartDataFile.secondaryRecords == null) {
			reportText = STRINGS[1];
			editorPane.setText(reportText);
			return;
		}

		for (int i = 0; i < chartDataFile.secondaryRecords.size(); i++) {
			if (MathUtil.isEven(i)) {
				reportText = STRINGS[21];
			}
			else {
				reportText = STRINGS[25];
			}

			Hashtable t1 = (Hashtable)chartDataFile.secondaryRecords.get(i);
			String firstValue = SettingsUtil.getString(t1, STRINGS[18], null);

			String secondValue= SettingsUtil.getString(t1, STRINGS[15], null);
			String secondValueExtra= SettingsUtil.getString(t1, STRINGS[17], null);
			String thirdValue = SettingsUtil.getString(t1, STRINGS[7], null);

			if (secondValue != null && firstValue != null) {
				if (secondValueExtra != null) {
					secondValue = secondValue + " " + secondValueExtra;
				}
				if (thirdValue == null) {
					thirdValue = "";
				}

				
				entryInfoHeader = entryInfoHeader
						+ STRINGS[29]
						+ reportText
						+ ""
						+ STRINGS[4]
						+ valuePrefix + firstValue + valueSuffix
						+ STRINGS[12]
						+ STRINGS[10]
						+ valuePrefix + secondValue + valueSuffix
						+ STRINGS[19]
						+ STRINGS[10]
						+ valuePrefix + thirdValue + valueSuffix
						+ STRINGS[19]
						+ STRINGS[0];

			}
		}

		entryInfoFooter = entryInfoHeader + STRINGS[13];

		entryInfo = STRINGS[28] + valuePrefix + entryInfoFooter;

		editorPane.setText(entryInfo + STRINGS[26] + STRINGS[9]);
	}
	}
