/*
 * Builds a bordered toolbar of icon buttons for a CanvasView and keeps their icons in step with
 * the canvas's drawing state. Each button runs an Action object that is given this panel and calls
 * back through the static accessors near the end. Tool selection goes through applyState, which
 * resets every tool icon, marks the chosen tool's button as pressed, and writes the tool name and
 * draw mode into the canvas. The toggle button flips the canvas's drawingsHidden flag, and
 * refreshToggleButton redraws that button to match. Tooltip text and tool names come from a static
 * string table filled once in the static initializer, and a static ready flag shared by every
 * instance decides how far the pressed look spreads.
 */
import java.awt.Cursor;
import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

public class CommandHandler extends JPanel
{

  //  Variables
  CanvasView     game;
  String         label = strings[9];
  /**
   * These two buttons get no Action or tooltip and only ever carry the spacer icon.
   */
  JButton   pauseButton = new JButton();
  JButton   extraButton = new JButton();
  /**
   * Each Action is given this panel so its handler can reach it through the static accessors. A
   * JButton built from an Action takes its enabled state and properties from that Action.
   */
  Action    firstAction = new CommandAction(this);
  JButton  firstButton = new JButton(firstAction);
  Action   secondAction = new AltCommandAction(this);
  JButton secondButton = new JButton(secondAction);
  Action    thirdAction = new ThirdAction(this);
  JButton  thirdButton = new JButton(thirdAction);
  Action   fourthAction = new FourthAction(this);
  JButton fourthButton = new JButton(fourthAction);
  Action    fifthAction = new FifthAction(this);
  JButton  fifthButton = new JButton(fifthAction);
  Action    sixthAction = new SixthAction(this);
  JButton  sixthButton = new JButton(sixthAction);
  Action  seventhAction  = new SeventhAction(this);
  JButton seventhButton = new JButton(seventhAction);
  Action   eighthAction = new EighthAction(this);
  JButton eighthButton = new JButton(eighthAction);
  Action    ninthAction = new NinthAction(this);
  JButton   ninthButton = new JButton(ninthAction);
  /**
   * This flag is shared by all instances. The static initializer sets it to true before any panel
   * exists, and applyState and refreshToggleButton read it on every call.
   */
  private static boolean  ready;
  /**
   * The static initializer fills this table once with 22 slots. The indexes used below pick
   * tooltip texts and the tool names that applyState compares against.
   */
  private static final String[] strings;

  // End of Variables

  public CommandHandler(CanvasView game)
  {
    this.game = game;
    // Exceptions from layout are printed and swallowed, so the constructor always returns even if
    // a button was left partly configured.
    try { buildLayout();} catch(Exception ex) { ex.printStackTrace(); }
  }

  private void buildLayout() throws Exception
  {
    FlowLayout layout  = new FlowLayout(FlowLayout.LEADING);
    this.setLayout(layout);
    this.setBorder(BorderFactory.createEtchedBorder());
    layout.setHgap(2);
    layout.setVgap(1);
    // ToolTipManager is a shared singleton, so this switches tooltips to heavyweight popups for
    // every component in the application, not just this panel.
    ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
    firstButton.setBorder(null);
    firstButton.setIcon(Icons.firstIcon);
    firstButton.setRolloverIcon(Icons.firstRolloverIcon);
    firstButton.setPressedIcon(Icons.firstPressedIcon);
    // With an empty border and no content fill, only the icon is painted. The rollover and pressed
    // icons then give the hover and click feedback, and setFocusable(false) keeps a click from
    // taking keyboard focus.
    firstButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    firstButton.setToolTipText(strings[3]);
    firstButton.setFocusable(false);
    firstButton.setContentAreaFilled(false);

    //  Second Button
    secondButton.setBorder(null);
    secondButton.setIcon(Icons.secondIcon);
    secondButton.setRolloverIcon(Icons.secondRolloverIcon);
    secondButton.setPressedIcon(Icons.secondPressedIcon);
    secondButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    secondButton.setToolTipText(strings[17]);
    secondButton.setFocusable(false);
    secondButton.setContentAreaFilled(false);

    //  Third Button
    thirdButton.setBorder(null);
    thirdButton.setIcon(Icons.thirdIcon);
    thirdButton.setRolloverIcon(Icons.thirdRolloverIcon);
    thirdButton.setPressedIcon(Icons.thirdPressedIcon);
    thirdButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    thirdButton.setToolTipText(strings[18]);
    thirdButton.setFocusable(false);
    thirdButton.setContentAreaFilled(false);

    //   Fourth Button
    fourthButton.setBorder(null);
    fourthButton.setIcon(Icons.fourthIcon);
    fourthButton.setRolloverIcon(Icons.fourthRolloverIcon);
    fourthButton.setPressedIcon(Icons.fourthPressedIcon);
    fourthButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    fourthButton.setToolTipText(strings[2]);
    fourthButton.setFocusable(false);
    fourthButton.setContentAreaFilled(false);

    //   Fifth Button
    fifthButton.setBorder(null);
    fifthButton.setIcon(Icons.fifthIcon);
    fifthButton.setRolloverIcon(Icons.fifthRolloverIcon);
    fifthButton.setPressedIcon(Icons.fifthPressedIcon);
    fifthButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    fifthButton.setToolTipText(strings[7]);
    fifthButton.setFocusable(false);
    fifthButton.setContentAreaFilled(false);

    //   Sixth Button
    sixthButton.setBorder(null);
    sixthButton.setIcon(Icons.sixthIcon);
    sixthButton.setRolloverIcon(Icons.sixthRolloverIcon);
    sixthButton.setPressedIcon(Icons.sixthPressedIcon);
    sixthButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    sixthButton.setToolTipText(strings[0]);
    sixthButton.setFocusable(false);
    sixthButton.setContentAreaFilled(false);

    //  Seventh Button
    seventhButton.setBorder(null);
    seventhButton.setIcon(Icons.seventhIcon);
    seventhButton.setRolloverIcon(Icons.seventhRolloverIcon);
    seventhButton.setPressedIcon(Icons.seventhPressedIcon);
    seventhButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    seventhButton.setToolTipText(strings[5]);
    seventhButton.setFocusable(false);
    seventhButton.setContentAreaFilled(false);

    //  First extra button
    pauseButton.setBorder(null);
    // This button has no Action, so clicking it does nothing. It only places a spacer icon between
    // button groups.
    pauseButton.setIcon(Icons.spacerIcon);
    pauseButton.setFocusable(false);
    pauseButton.setContentAreaFilled(false);

    //  Eighth button
    eighthButton.setBorder(null);
    eighthButton.setIcon(Icons.eighthIcon);
    eighthButton.setRolloverIcon(Icons.eighthRolloverIcon);
    eighthButton.setPressedIcon(Icons.eighthPressedIcon);
    eighthButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    eighthButton.setToolTipText(strings[14]);
    eighthButton.setFocusable(false);
    eighthButton.setContentAreaFilled(false);

    //  Ninth button
    ninthButton.setBorder(null);
    ninthButton.setIcon(Icons.ninthIcon);
    ninthButton.setRolloverIcon(Icons.ninthRolloverIcon);
    ninthButton.setPressedIcon(Icons.ninthPressedIcon);
    ninthButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    ninthButton.setToolTipText(strings[12]);
    ninthButton.setFocusable(false);
    ninthButton.setContentAreaFilled(false);

    //  Extra button
    extraButton.setBorder(null);
    extraButton.setIcon(Icons.spacerIcon);
    extraButton.setFocusable(false);
    extraButton.setContentAreaFilled(false);

    // The order of these add calls sets the left-to-right order. FlowLayout wraps the remaining
    // buttons onto a new row when the panel is too narrow.
    this.add(firstButton,   null);
    this.add(secondButton,  null);
    this.add(thirdButton,   null);
    this.add(fourthButton,  null);
    this.add(fifthButton,   null);
    this.add(seventhButton, null);
    this.add(pauseButton,   null);
    this.add(eighthButton,  null);
    this.add(ninthButton,   null);

  }


  // Methods

  public void refreshToggleButton()
  {
    // The ready flag is read once, inverted, into cl. While drawingsHidden is set, the pressed
    // icon is used for both the normal and the rollover state, so hovering does not change the
    // look. With ready true, the method returns and keeps that look. Otherwise execution continues
    // to the normal-look lines below and overwrites it.
    boolean cl = isNotReady();
    if (game.drawingsHidden)
    {
      eighthButton.setToolTipText(strings[6]);
      eighthButton.setIcon(Icons.eighthPressedIcon);
      eighthButton.setRolloverIcon(Icons.eighthPressedIcon);
      if (!cl) return;
    }
    eighthButton.setToolTipText(strings[8]);
    eighthButton.setIcon(Icons.eighthIcon);
    eighthButton.setRolloverIcon(Icons.eighthRolloverIcon);
  }

  public void resetIcons()   // Resets all button icons to default
  {
    firstButton.setIcon(Icons.firstIcon);
    firstButton.setRolloverIcon(Icons.firstRolloverIcon);
    secondButton.setIcon(Icons.secondIcon);
    secondButton.setRolloverIcon(Icons.secondRolloverIcon);
    thirdButton.setIcon(Icons.thirdIcon);
    thirdButton.setRolloverIcon(Icons.thirdRolloverIcon);
    fourthButton.setIcon(Icons.fourthIcon);
    fourthButton.setRolloverIcon(Icons.fourthRolloverIcon);
    fifthButton.setIcon(Icons.fifthIcon);
    fifthButton.setRolloverIcon(Icons.fifthRolloverIcon);
    sixthButton.setIcon(Icons.sixthIcon);
    sixthButton.setRolloverIcon(Icons.sixthRolloverIcon);
    seventhButton.setIcon(Icons.seventhIcon);
    seventhButton.setRolloverIcon(Icons.seventhRolloverIcon);
    // Clearing the tool here means every caller of resetIcons also leaves the canvas with no
    // active tool and draw mode off. This is why applyState sets both again after calling it.
    game.drawTool = null;
    game.drawMode = false;

  }

  public void applyState(String state)
  {
    // The ready flag is read once, before the icons change, so one call uses a single consistent
    // value for every break test.
    boolean tx = isReady();
    resetIcons();
    game.window.statusBar.setDetailText(strings[13]);
    // The state is mapped to a button index from 0 to 6. A state that matches none of the seven
    // names leaves -1, so no button is marked pressed, yet draw mode is still turned on with that
    // state as the tool. A null state throws NullPointerException at the first equals call.
    int start = -1;
    if (state.equals(strings[11])) start = 0;
    else if (state.equals(strings[21])) start = 1;
    else if (state.equals(strings[16])) start = 2;
    else if (state.equals(strings[1])) start = 3;
    else if (state.equals(strings[19])) start = 4;
    else if (state.equals(strings[20])) start = 5;
    else if (state.equals(strings[10])) start = 6;
    // When not ready the pressed look falls through to the following buttons
    switch(start)
    {
      // For example, a state equal to strings[16] gives start 2. With ready true, only the third
      // button is pressed. With ready false, the third through seventh buttons all take their
      // pressed icons.
      case 0:  firstButton.setIcon(Icons.firstPressedIcon); firstButton.setRolloverIcon(Icons.firstPressedIcon); if (tx) break;
      case 1:  secondButton.setIcon(Icons.secondPressedIcon); secondButton.setRolloverIcon(Icons.secondPressedIcon); if (tx) break;
      case 2:  thirdButton.setIcon(Icons.thirdPressedIcon); thirdButton.setRolloverIcon(Icons.thirdPressedIcon); if (tx) break;
      case 3:  fourthButton.setIcon(Icons.fourthPressedIcon); fourthButton.setRolloverIcon(Icons.fourthPressedIcon);  if (tx) break;
      case 4:  fifthButton.setIcon(Icons.fifthPressedIcon); fifthButton.setRolloverIcon(Icons.fifthPressedIcon); if (tx) break;
      case 5:  sixthButton.setIcon(Icons.sixthPressedIcon); sixthButton.setRolloverIcon(Icons.sixthPressedIcon); if (tx) break;
      case 6:  seventhButton.setIcon(Icons.seventhPressedIcon); seventhButton.setRolloverIcon(Icons.seventhPressedIcon);
    }
    // These fields are set after resetIcons has cleared them, so the selection made here is what
    // the canvas keeps.
    game.drawMode = true;
    game.drawTool = state;
  }

  public void showProgressDialog()
  {
    // answeredYes is read right after showMessageWithOptions returns, and only a yes answer clears
    // the canvas. Any other answer leaves everything unchanged.
    MessageDialog pd = new MessageDialog(game.window, strings[15], 400, 100);
    pd.showMessageWithOptions(strings[4], false);
    if (!pd.answeredYes) return;
    // The series list is cleared and the active drawing dropped before the cursor reset,
    // resetIcons and repaint. The canvas therefore redraws empty, with no tool selected.
    game.seriesList.clear();
    game.activeDrawing = null;
    game.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    resetIcons();
    game.repaint();
  }


  /**
   * The flag is flipped before refreshToggleButton runs, so that method reads the new value.
   * resetIcons also ends any tool selection, and repaint shows or hides the drawings.
   */
  private void toggleOption()
  {
    // Toggle option flag
    game.drawingsHidden = !game.drawingsHidden;
    game.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    resetIcons();
    refreshToggleButton();
    game.repaint();
  }

  //==== Required for accessor classes for toggle button ======
  static void toggleFromAction(CommandHandler ch){ch.toggleOption();}
  /**
   * These package-level static methods let action classes reach applyState with a fixed tool name.
   * Each name passed must be one of those in applyState's chain, otherwise no button gets the
   * pressed look.
   */
  static void selectThirdTool(CommandHandler ch){ch.applyState(strings[16]);}
  static void selectFourthTool(CommandHandler ch){ch.applyState(strings[1]);}
  static void selectFifthTool(CommandHandler ch){ch.applyState(strings[19]);}
  static void selectSixthTool(CommandHandler ch){ch.applyState(strings[20]);}
  static void selectSeventhTool(CommandHandler ch){ch.applyState(strings[10]);}

  //   Static Methods
  public static void setReady(boolean s) { ready = s;}
  public static boolean isReady() { return ready;}
  public static boolean isNotReady(){return (!isReady());}


  //   Static Instantiation
  static
   {
     // The first decodePart call fills slots from index 0 and returns the next free index. The
     // second call continues from there, so both parts land one after the other. Slots that are
     // never filled stay null.
     String[] decoded = new String[22];
     setReady(true);
     int count = decodePart("", 120, decoded, 0);
     decodePart("", 24, decoded, count);
     strings = decoded;
   }

  // Strings are stored XOR-encoded in length-prefixed chunks
  private static int decodePart(String src, int key, String[] out, int count)
  {
    // The first chunk is always 5 characters long. After each chunk, the character at pos gives
    // the length of the next chunk, and the pos++ at the top of the loop steps past it. For
    // example, chunk one covers indexes 0 to 4, pos becomes 5, the length is read at index 5, and
    // the next chunk starts at index 6.
    int chunk = 5;
    int pos = -1;
    if (src.length() == 0) return count;
    while (true)
    {
      pos++;
      char[] chars = src.substring(pos, pos + chunk).toCharArray();
      int idx = 0;
      do
      {
        int mask;
        // The mask cycles with a period of 7 over the character's position within its chunk, and
        // the result is combined with the key by XOR before it is applied. Positions 0 and 6 use
        // the same mask value.
        switch (idx % 7)
        {
          case 0:  mask = 45; break;
          case 1:  mask = 101; break;
          case 2:  mask = 105; break;
          case 3:  mask = 81; break;
          case 4:  mask = 108; break;
          case 5:  mask = 23; break;
          default: mask = 45; break;
        }
        chars[idx] = (char) (chars[idx] ^ (key ^ mask));
        idx++;
      }
      while (idx < chars.length);
      // Writing past the 22 slots of out would throw ArrayIndexOutOfBoundsException. A length
      // character that points past the end of src makes substring throw
      // StringIndexOutOfBoundsException.
      out[count++] = new String(chars).intern();
      pos += chunk;
      // A chunk that ends exactly at the end of src stops decoding and returns the next free slot
      // for the caller to continue from.
      if (pos >= src.length()) return count;
      chunk = src.charAt(pos);
    }
  }
}
