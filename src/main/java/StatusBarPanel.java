/*
 * Builds a status bar strip in a BorderLayout with three children: an action button, an InfoPanel
 * and an icon button. Their layout positions and the action button's caption prefix come from a
 * label table decoded once when the class loads. Callers then push text into the InfoPanel's three
 * labels through setInfoText, setStatusText and setDetailText, and switch the icon button's image
 * with updateIcon.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

public class StatusBarPanel extends JPanel
{
  ChartDialog owner;
  InfoPanel info = new InfoPanel();
  JButton iconButton = new JButton();
  /**
   * This action is handed this panel, and actionButton below is built from the same instance, so
   * clicking that button runs CycleIconAction.
   */
  Action iconAction = new CycleIconAction(this);
  JButton actionButton = new JButton(iconAction);
  BorderLayout layout = new BorderLayout();
  /**
   * Four decoded strings. Index 0 prefixes the action button caption and indices 1 to 3 are the
   * BorderLayout constraints for the three children.
   */
  private static final String[] labels;

  // Decodes the encoded label table, read in two passes.
  static
  {
    String[] decoded = new String[4];
    int i = 0;
    String s = "";
    int n = s.length();
    char sep = (char) 3;
    int startIdx = -1;
    int salt = 22;
    boolean secondPass = false;
    while(n > 0)
    {
      startIdx++;
      // Copies a chunk of sep characters starting at startIdx. The character just after the chunk
      // holds the length of the next one.
      char[] arr = s.substring(startIdx, startIdx+sep).toCharArray();
      int limit = 0;
      do
      {
        int k;
        switch(limit%7)
        {
        case 0:
          k = 3;
          break;
        case 1:
          k = 121;
          break;
        case 2:
          k = 104;
          break;
        case 3:
          k = 26;
          break;
        case 4:
          k = 115;
          break;
        case 5:
          k = 18;
          break;
        default:
          k = 106;
          break;
        }
        // Each character is XORed with salt ^ k, where k cycles through seven constants by
        // position, so position 7 reuses the key of position 0.
        arr[limit] = (char)(arr[limit] ^ (salt ^ k));
        limit++;
      }
      while(limit < arr.length);
      decoded[i++] = new String(arr).intern();
      // While input remains, the length character is read and the loop goes on. Otherwise the
      // first pass switches to a second source string with its own starting length and salt, and
      // the end of the second pass ends the loop.
      if((startIdx += sep) < n)
      {
        sep = s.charAt(startIdx);
        continue;
      }
      if(secondPass)
        break;
      s = "";
      n = s.length();
      sep = (char) 6;
      startIdx = -1;
      salt = 65;
      secondPass = true;
    }
    labels = decoded;
  }

  public StatusBarPanel( ChartDialog owner)
  {
    // Exceptions from buildUi are printed and swallowed, leaving a partly built panel instead of
    // reaching the caller.
    try
    {
      this.owner = owner;
      buildUi();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  private void buildUi() throws Exception
  {
    this.setLayout(layout);

    iconButton.setBorder(null);
    iconButton.setPreferredSize( new Dimension( 60, 21));
    iconButton.setFocusable(false);
    iconButton.setContentAreaFilled(false);
    iconButton.setOpaque(true);
    // Starts the icon button on flag 0, the first-state icon.
    updateIcon( 0);

    actionButton.setBorder(null);
    actionButton.setPreferredSize( new Dimension( 80, 21));
    actionButton.setFocusable(false);
    actionButton.setContentAreaFilled(false);
    actionButton.setOpaque(true);
    actionButton.setText(labels[0] + AppConfig.vendor);

    // The second argument is a BorderLayout constraint, so the three children need distinct
    // constraints from the table or a later add replaces an earlier one.
    this.add( actionButton, labels[1]);
    this.add( info, labels[2]);
    this.add( iconButton, labels[3]);
  }

  /**
   * Flag 0 or 1 picks the first or second state icon, and any other value picks the default. The
   * early returns happen only when EditorMenuBar.getSettingsArray() is non-null, so with a null
   * array every call ends on the default icon.
   */
  public void updateIcon( int flag)
  {
    SettingsUtil[] us = EditorMenuBar.getSettingsArray();
    if(flag == 0)
    {
      iconButton.setIcon( Icons.firstStateIcon);
      if(us != null)
        return;
    }
    if(flag == 1)
    {
      iconButton.setIcon( Icons.secondStateIcon);
      if(us != null)
        return;
    }
    iconButton.setIcon( Icons.defaultStateIcon);
  }

  public void setInfoText( String text, Color bgColor)
  {
    // Null text becomes empty and a leading space pads the label. A null colour falls back to this
    // panel's own background.
    if( text == null)
      text = "";
    info.wideLabel.setText( " " + text);
    if( bgColor == null)
      bgColor = this.getBackground();
    info.wideLabel.setBackground( bgColor);
  }

  public void setStatusText( String text)
  {
    SettingsUtil[] us = EditorMenuBar.getSettingsArray();
    // With a non-null settings array, null or empty text leaves an empty tooltip and returns. Any
    // other text is also set as the tooltip, so the full message shows on hover.
    if( text == null || text.equals( ""))
    {
      info.plainLabel.setText( " " + text);
      info.plainLabel.setToolTipText( "");
      if(us != null)
        return;
    }
    info.plainLabel.setText( " " + text);
    info.plainLabel.setToolTipText( text);
  }

  public void setDetailText( String text)
  {
    // Each call resets the detail label to black text with no tooltip.
    info.narrowLabel.setText( " " + text);
    info.narrowLabel.setForeground( Color.BLACK);
    info.narrowLabel.setToolTipText( "");
  }

  /**
   * Builds the same widgets for a ChartDialog2, which is not stored in any field.
   */
  public StatusBarPanel( ChartDialog2 owner)
  {
    try
    {
      buildUi();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }
}
