/*
 * Shows a read-only, rendered table for a ChartDataFile in an editor pane inside a scroll pane.
 * showDetails builds one markup string from fragments in a 28-slot string table. That string holds
 * a header row of column names, a row of descriptions, a row of formats, then one row per value of
 * the first column. Each of those rows has one cell per column. The panel is handed to a hyperlink
 * listener and to a resize listener on the scroll pane. A null file shows a fixed text instead.
 */
import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class DetailPanel2 extends JPanel
{
//===========================================================================
// instance variables
//===========================================================================

    JScrollPane scrollPane;
    JEditorPane editorPane;

    private static final String[] m_Strs;

    static
    {
        // The table decoder works like the one in ControlPanel: length-prefixed segments, XOR with
        // a key and seven position constants, then a second block with key 74.
        String[] strArr = new String[28];
        int nStrCount = 0;
        String strOvCur = "";
        int strOvCurLen = strOvCur.length();
        char ch = (char)0x05;
        int cp = -1;
        int key = 27;
        while (strOvCurLen > 0) {
            ++cp;
            char[] aCurr = strOvCur.substring( cp, cp+ch ).toCharArray();
            int sc = 0;
            do {
                char cch = aCurr[sc];
                switch( sc%7 ) {
                case 0: cch ^= key ^ 86; break;
                case 1: cch ^= key ^ 101; break;
                case 2: cch ^= key ^ 92; break;
                case 3: cch ^= key ^ 125; break;
                case 4: cch ^= key ^ 31; break;
                case 5: cch ^= key ^ 120; break;
                default: cch ^= key ^ 21; break;
                }
                aCurr[ sc ] = cch;
                ++sc;
            } while ( sc < aCurr.length );
            strArr[ nStrCount++ ] = new String( aCurr ).intern();
            if ((cp += (int)ch) < strOvCurLen) {
                ch = strOvCur.charAt(cp);
                continue;
            }
            if ( key == 74 )
                break;
            // second block of strings, decoded with another key
            strOvCur = "";
            strOvCurLen = strOvCur.length();
            ch = (char)0x0F;
            cp = -1;
            key = 74;
        }
        m_Strs = strArr;
    }
//-------------------------------------------------------------------------
    public DetailPanel2()
    {
        setLayout(new BorderLayout());
        setBorder(null);
        // Exceptions from initUi are swallowed with no report.
        try
        {
            initUi();
        }
        catch (Exception uiException)
        {
        }
    }
//-------------------------------------------------------------------------
    private void initUi()
    {
        editorPane = new JEditorPane();

        editorPane.setBorder(BorderFactory.createRaisedBevelBorder());
        // This content type decides how the markup passed to setText in showDetails is rendered.
        editorPane.setContentType(m_Strs[8]);
        editorPane.setEditable(false);
        editorPane.addHyperlinkListener(new EditorHyperlinkListener(this));

        scrollPane = new JScrollPane(editorPane);
        // The listener sits on the scroll pane, so it reacts to changes in the visible area rather
        // than to the document's size.
        scrollPane.addComponentListener(new SizeSyncListener(this));

        add(scrollPane, m_Strs[25]);

    }
//-------------------------------------------------------------------------
    public void showDetails(ChartDataFile inDataFile)
    {
        SettingsUtil[] aca = AppConfig.getResolvers();
        if (inDataFile == null)
        {
            String strText = m_Strs[18];
            editorPane.setText(strText);
        }
        else
        {
            // A file with no column list leaves the previous text in place.
            if (inDataFile.columnNames == null)
                return;

            // Each of the loops below refills cols by index, so cols always holds the names in
            // columnNames order.
            String[] cols = new String[inDataFile.columnNames.size()];
            String valuePrefix = m_Strs[15];
            String labelPrefix = m_Strs[26];
            String valueSuffix = m_Strs[21];
            int i;

            // The whole document is gathered in this string, and each section adds its row
            // fragments in turn.
            String strallstat = m_Strs[1];

            // without settings this loop runs past the last column
            for( i = 0 ; (aca == null) || ( i < inDataFile.columnNames.size() ); ++i ) {
                cols[i] = (String)inDataFile.columnNames.get(i);
                strallstat += m_Strs[22] + valuePrefix + cols[i] + valueSuffix + m_Strs[2];
            }
            strallstat += m_Strs[16];
            for( i = 0 ; i < inDataFile.columnNames.size(); ++i ) {
                cols[i] = (String)inDataFile.columnNames.get(i);
                // Descriptions are looked up by column name and default to an empty string.
                String description = SettingsUtil.getValue(inDataFile.descriptions, cols[i], "");
                strallstat += m_Strs[10] + labelPrefix + description + valueSuffix + m_Strs[7];
            }
            strallstat += m_Strs[14];
            for( i = 0 ; i < inDataFile.columnNames.size(); ++i ) {
                cols[i] = (String)inDataFile.columnNames.get(i);
                // Columns with no format entry get the table's default format text.
                String fmtText = SettingsUtil.getValue(inDataFile.formats, cols[i], m_Strs[17]);
                strallstat += m_Strs[10] + labelPrefix + fmtText + valueSuffix + m_Strs[7];
            }
            strallstat += m_Strs[9];
            // The first column's vector sets the number of body rows. For example, three columns
            // whose first vector holds five values give five rows of three cells.
            Vector row = SettingsUtil.getVector(inDataFile.dataByColumn, cols[0], null);
            if (row != null) {
                for( i = 0 ; i < row.size(); ++i ) {
                    String rowStyle;
                    // Rows alternate between two styles as decided by MathUtil.isAlternateRow.
                    if( MathUtil.isAlternateRow(i) )
                        rowStyle = m_Strs[23];
                    else
                        rowStyle = m_Strs[3];
                    String strString = m_Strs[19] + rowStyle;
                    for( int j = 0 ; j < cols.length; ++j ) {
                        Vector column = SettingsUtil.getVector(inDataFile.dataByColumn, cols[j], null);
                        String strcellstat;
                        if (column != null)
                        {
                            // Column values must be Double objects; each one is formatted through
                            // SettingsUtil.format with argument 1.
                            Double dblcellval = (Double)column.get(i);
                            strcellstat = m_Strs[20] + valuePrefix + SettingsUtil.format(dblcellval.doubleValue(), 1) + valueSuffix + m_Strs[0];
                        }
                        else
                        {
                            // A column with no data vector gets a placeholder cell, so every row
                            // keeps one cell per column.
                            strcellstat = m_Strs[12] + valuePrefix + m_Strs[6] + valueSuffix + m_Strs[24];
                        }
                        strString += strcellstat;
                    }
                    strallstat += strString + m_Strs[27];
                }
            }
            strallstat += m_Strs[11];
            // Wraps the gathered rows in the opening and closing fragments and replaces the editor
            // content with a single setText call.
            editorPane.setText(m_Strs[13] + valuePrefix + strallstat + m_Strs[5] + m_Strs[4]);
        }
    }

}
