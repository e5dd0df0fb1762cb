/*
 * Builds and drives a Swing panel with two groups of four icon buttons above an AddressBar slider
 * and a ChartView, and holds the two key/value vector pairs the chart's modes work on. load copies
 * both pairs out of a property table, asks the shared calculator for a result and hands the chart
 * a two-row group list; save writes the pairs and the result back into that same table. Each
 * button's Action is built with this panel, and the static apply* methods forward to the private
 * mode methods, which set the chart's mode flags, swap button icons and redraw. Entering a mode in
 * one group resets the other group, so at most one group shows an active mode. Every label,
 * tooltip, layout constraint and property key is read by index from a string table that the static
 * initializer fills.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Starts in the building state and leaves it only after buildUi or load has run to its end.
 */
public class ToolbarPanel2 extends JPanel {

MainFrame3 owner;
/**
 * True while the panel is being built or reloaded, and false otherwise.
 */
boolean updating = true;

Hashtable properties;
String description;
public String title;

/**
 * Output of recalculate. It is set to null whenever either pair is reset, and save stores it or
 * drops it to match.
 */
public Vector result = null;
public Vector keys = null;
public Vector values = null;
public Vector altKeys = null;
public Vector altValues = null;
/**
 * Exactly two single-cell rows, the title and then the description, built by load and passed to
 * the chart on every mode change.
 */
Vector rows;

/**
 * Each Action gets this panel at field-init time, before the constructor body runs, so it must not
 * use owner or the chart yet.
 */
Action resetAction = new ListApplyNormalAction(this);
JButton resetButton = new JButton(resetAction);
Action upAction = new ListApplyFirstAction(this);
JButton upButton = new JButton(upAction);
Action downAction = new ListApplySecondAction(this);
JButton downButton = new JButton(downAction);
Action clearAction = new ListApplyResetAction(this);
JButton clearButton = new JButton(clearAction);

Action altResetAction = new AltResetAction(this);
JButton altResetButton = new JButton(altResetAction);
Action altUpAction = new FilterApplyAction(this);
JButton altUpButton = new JButton(altUpAction);
Action altDownAction = new FilterSortAction(this);
JButton altDownButton = new JButton(altDownAction);
Action altClearAction = new FilterClearAction(this);
JButton altClearButton = new JButton(altClearAction);

/**
 * The slider and chart point at each other, and both are created only in buildUi.
 */
AddressBar slider;
ChartView chart;

String defaultText = strings[24];

public ToolbarPanel2(MainFrame3 own)
{
owner = own;
defaultText = owner.contentPanel.defaultText;

// An exception from buildUi is caught and dropped here, so the constructor returns even if the
// layout was only partly built.
try { buildUi(); } catch(Exception ex) {  }
}

private void buildUi()
{
setLayout(new BorderLayout());

JPanel topPanel = new JPanel();
// The 60-pixel height reserves room for the two titled button groups in the NORTH-style slot. The
// wide width is only a preferred size and still yields to the parent.
topPanel.setPreferredSize(new Dimension(1000, 60));
topPanel.setLayout(new FlowLayout());

JPanel resetPanel = new JPanel();
FlowLayout fl = new FlowLayout(FlowLayout.LEFT);
fl.setVgap(0);
resetPanel.setLayout(fl);
Border b1 = BorderFactory.createEtchedBorder();
// The titled etched border labels the first group, using the theme title font for its caption.
resetPanel.setBorder(BorderFactory.createTitledBorder(b1, strings[17], TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, Theme.titleFont));
resetPanel.setOpaque(false);
// The null border is replaced two lines later by an empty border. Together with no content fill,
// this leaves only the icon visible.
resetButton.setBorder(null);
// Normal, rollover and pressed all use the disabled image, so the reset button shows no hover or
// press feedback until a mode method swaps in the live icons.
resetButton.setIcon(Icons.resetIconDisabled);
resetButton.setRolloverIcon(Icons.resetIconDisabled);
resetButton.setPressedIcon(Icons.resetIconDisabled);
resetButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
resetButton.setToolTipText(strings[28]);
// Not focusable, so clicking a toolbar button does not take keyboard focus away from the chart.
resetButton.setFocusable(false);
resetButton.setContentAreaFilled(false);

upButton.setBorder(null);
upButton.setIcon(Icons.upIcon);
upButton.setRolloverIcon(Icons.upIconRollover);
upButton.setPressedIcon(Icons.upIconPressed);
upButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
upButton.setToolTipText(strings[6]);
upButton.setFocusable(false);
upButton.setContentAreaFilled(false);

downButton.setBorder(null);
downButton.setIcon(Icons.downIcon);
downButton.setRolloverIcon(Icons.downIconRollover);
downButton.setPressedIcon(Icons.downIconPressed);
downButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
downButton.setToolTipText(strings[8]);
downButton.setFocusable(false);
downButton.setContentAreaFilled(false);

clearButton.setBorder(null);
clearButton.setIcon(Icons.clearIcon);
clearButton.setRolloverIcon(Icons.clearIconRollover);
clearButton.setPressedIcon(Icons.clearIconPressed);
clearButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
clearButton.setToolTipText(strings[20]);
clearButton.setFocusable(false);
clearButton.setContentAreaFilled(false);

resetPanel.add(resetButton);
resetPanel.add(upButton);
resetPanel.add(downButton);
resetPanel.add(clearButton);

topPanel.add(resetPanel);

JPanel altPanel = new JPanel();
fl = new FlowLayout(FlowLayout.LEFT);
fl.setVgap(0);
altPanel.setLayout(fl);
Border b2 = BorderFactory.createEtchedBorder();
altPanel.setBorder(BorderFactory.createTitledBorder(b2, strings[13], TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, Theme.titleFont));
altPanel.setOpaque(false);
altResetButton.setBorder(null);
altResetButton.setIcon(Icons.resetIconDisabled);
altResetButton.setRolloverIcon(Icons.resetIconDisabled);
altResetButton.setPressedIcon(Icons.resetIconDisabled);
altResetButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
altResetButton.setToolTipText(strings[15]);
altResetButton.setFocusable(false);
altResetButton.setContentAreaFilled(false);

altUpButton.setBorder(null);
altUpButton.setIcon(Icons.altUpIcon);
altUpButton.setRolloverIcon(Icons.altUpIconRollover);
altUpButton.setPressedIcon(Icons.altUpIconPressed);
altUpButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
altUpButton.setToolTipText(strings[21]);
altUpButton.setFocusable(false);
altUpButton.setContentAreaFilled(false);

altDownButton.setBorder(null);
altDownButton.setIcon(Icons.altDownIcon);
altDownButton.setRolloverIcon(Icons.altDownIconRollover);
altDownButton.setPressedIcon(Icons.altDownIconPressed);
altDownButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
altDownButton.setToolTipText(strings[7]);
altDownButton.setFocusable(false);
altDownButton.setContentAreaFilled(false);

altClearButton.setBorder(null);
altClearButton.setIcon(Icons.clearIcon);
altClearButton.setRolloverIcon(Icons.clearIconRollover);
altClearButton.setPressedIcon(Icons.clearIconPressed);
altClearButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
altClearButton.setToolTipText(strings[19]);
altClearButton.setFocusable(false);
altClearButton.setContentAreaFilled(false);

altPanel.add(altResetButton);
altPanel.add(altUpButton);
altPanel.add(altDownButton);
altPanel.add(altClearButton);

topPanel.add(altPanel);

JPanel bottomPanel = new JPanel();
bottomPanel.setLayout(new BorderLayout());

// The chart is constructed with the slider and the slider's owner is then set to the chart. This
// two-way link has to exist before either one is added.
slider = new AddressBar(false);
slider.setPreferredSize(new Dimension(2000, 27));
chart = new ChartView(owner, slider);
slider.owner = chart;
bottomPanel.setLayout(new BorderLayout());
// The BorderLayout constraint strings for the slider, chart and both halves also come from the
// string table.
bottomPanel.add(slider, strings[3]);
bottomPanel.add(chart, strings[9]);

add(topPanel, strings[23]);
add(bottomPanel, strings[26]);

// The build has finished, so the panel leaves the updating state set at field init.
updating = false;
}

public void load(Hashtable newProps, String descr, String name)
{
// Marks the panel as updating for the whole reload. It is cleared just before the mode flag is
// touched.
updating = true;
properties = newProps;
description = descr;
title = name;
// Either vector of a pair may come back null when the property is absent. The mode methods and
// save treat a null in either one as an unset pair.
keys = SettingsUtil.getVector(properties, strings[2], (Vector)null);
values = SettingsUtil.getVector(properties, strings[0], (Vector)null);
int MODE = ProjectTreePanel.getModeFlag();
altKeys = SettingsUtil.getVector(properties, strings[16], (Vector)null);
altValues = SettingsUtil.getVector(properties, strings[5], (Vector)null);
// recalculate runs between the two row additions, so title, keys, values, altKeys and altValues
// must all be assigned before it.
rows = new Vector();
Vector line = new Vector();
line.add(name);
rows.add(line);
recalculate();
Vector line2 = new Vector();
line2.add(description);
rows.add(line2);
chart.setGroups(rows);
slider.setToolTipText(strings[25]);
updating = false;
// When SignalMath is not active, the mode flag read at the start of load is raised by one and
// written back once the load is done.
if (!SignalMath.isActive()) { MODE++; ProjectTreePanel.setMode(MODE); } 
}

/**
 * Writes into the table given to load, or into a fresh one if load never ran, and returns that
 * same object.
 */
public Hashtable save()
{
int MODE = ProjectTreePanel.getModeFlag();
// Mode flag is read once here and decides below whether null pairs and a null result are still
// written.
if (properties == null) properties = new Hashtable();
// with a non-zero mode flag the pairs are stored even after being cleared
if ((keys == null) || (values == null)) { if (strings[4] != null) properties.remove(strings[4]); if (strings[12] != null) properties.remove(strings[12]);  result = null; if (MODE != 0) { SettingsUtil.putValue(properties, strings[2], keys); SettingsUtil.putValue(properties, strings[0], values); }}
else { SettingsUtil.putValue(properties, strings[2], keys); SettingsUtil.putValue(properties, strings[0], values); } 
// Handles the alternate pair like the main one: two keys are removed when it is unset, and it is
// written when it is complete or the mode flag is non-zero.
if ((altKeys == null) || (altValues == null)) { if (strings[10] != null) properties.remove(strings[10]); if (strings[11] != null) properties.remove(strings[11]); result = null; if (MODE != 0) { SettingsUtil.putValue(properties, strings[16], altKeys); SettingsUtil.putValue(properties, strings[5], altValues); } }
else { SettingsUtil.putValue(properties, strings[16], altKeys); SettingsUtil.putValue(properties, strings[5], altValues); } 
// These three entries are always dropped. Each removal is skipped when its table slot is null,
// because Hashtable.remove throws on a null key.
if (strings[14] != null) properties.remove(strings[14]);
if (strings[22] != null) properties.remove(strings[22]);
if (strings[18] != null) properties.remove(strings[18]);
// A null result removes its entry. With a non-zero mode flag, the result key is still written with
// null through SettingsUtil.
if (result == null) { if (strings[27] != null) properties.remove(strings[27]); if (MODE != 0) SettingsUtil.putValue(properties, strings[1], result);}
else SettingsUtil.putValue(properties, strings[1], result);
return properties;
}

/**
 * Turns off all three main chart modes and restores the idle icons. refreshIcons also resets the
 * alternate group and redraws the chart.
 */
private void setNormalMode()
{
chart.firstModeActive = false;
chart.secondModeActive = false;
chart.thirdModeActive = false;
// Disabled reset icon means there is no main mode left to leave.
resetButton.setIcon(Icons.resetIconDisabled);
resetButton.setRolloverIcon(Icons.resetIconDisabled);
upButton.setIcon(Icons.upIcon);
upButton.setRolloverIcon(Icons.upIconRollover);
downButton.setIcon(Icons.downIcon);
downButton.setRolloverIcon(Icons.downIconRollover);
refreshIcons();
chart.setGroups(rows);
chart.repaint();
}

/**
 * Shows the up button as pressed and enables reset. refreshIcons then clears any alternate mode so
 * both groups never show as active together.
 */
private void setFirstMode()
{
chart.firstModeActive = true;
chart.secondModeActive = false;
chart.thirdModeActive = false;
resetButton.setIcon(Icons.resetIcon);
resetButton.setRolloverIcon(Icons.resetIconRollover);
upButton.setIcon(Icons.upIconPressed);
upButton.setRolloverIcon(Icons.upIconPressed);
downButton.setIcon(Icons.downIcon);
downButton.setRolloverIcon(Icons.downIconRollover);
refreshIcons();
chart.setGroups(rows);
chart.repaint();
}

/**
 * Only the icons assigned after the null check stay visible. The chart is redrawn through
 * refreshIcons, because this method never calls setGroups itself.
 */
private void setSecondMode()
{
if (keys == null)
{
resetButton.setIcon(Icons.resetIcon);
resetButton.setRolloverIcon(Icons.resetIconRollover);
upButton.setIcon(Icons.upIconPressed);
upButton.setRolloverIcon(Icons.upIconPressed);
downButton.setIcon(Icons.downIcon);
downButton.setRolloverIcon(Icons.downIconRollover);
}
chart.firstModeActive = false;
chart.secondModeActive = true;
chart.thirdModeActive = false;
resetButton.setIcon(Icons.resetIcon);
resetButton.setRolloverIcon(Icons.resetIconRollover);
upButton.setIcon(Icons.upIcon);
upButton.setRolloverIcon(Icons.upIconRollover);
downButton.setIcon(Icons.downIconPressed);
downButton.setRolloverIcon(Icons.downIconPressed);
refreshIcons();
}

/**
 * Besides clearing the mode flags, it discards the main pair and the result, so the next save
 * removes them unless the mode flag is non-zero.
 */
private void resetAll()
{
if (keys == null)
{
resetButton.setIcon(Icons.resetIcon);
resetButton.setRolloverIcon(Icons.resetIconRollover);
upButton.setIcon(Icons.upIconPressed);
upButton.setRolloverIcon(Icons.upIconPressed);
downButton.setIcon(Icons.downIcon);
downButton.setRolloverIcon(Icons.downIconRollover);
}
chart.firstModeActive = false;
chart.secondModeActive = false;
resetButton.setIcon(Icons.resetIconDisabled);
resetButton.setRolloverIcon(Icons.resetIconDisabled);
upButton.setIcon(Icons.upIcon);
upButton.setRolloverIcon(Icons.upIconRollover);
downButton.setIcon(Icons.downIcon);
downButton.setRolloverIcon(Icons.downIconRollover);
// The alternate pair is kept. Only the main pair and the shared result are dropped.
keys = null;
values = null;
result = null;
refreshIcons();
chart.setGroups(rows);
chart.repaint();
}

/**
 * Public counterpart of refreshIcons for the main group. Every alternate-mode method calls it so a
 * main mode cannot stay active alongside them.
 */
public void clearModeFlags()
{
resetButton.setIcon(Icons.resetIconDisabled);
resetButton.setRolloverIcon(Icons.resetIconDisabled);
upButton.setIcon(Icons.upIcon);
upButton.setRolloverIcon(Icons.upIconRollover);
downButton.setIcon(Icons.downIcon);
downButton.setRolloverIcon(Icons.downIconRollover);
chart.firstModeActive = false;
chart.secondModeActive = false;
chart.setGroups(rows);
chart.repaint();
}

private void setAltNormalMode()
{
chart.altFirstModeActive = false;
chart.altSecondModeActive = false;
altResetButton.setIcon(Icons.resetIconDisabled);
altResetButton.setRolloverIcon(Icons.resetIconDisabled);
altUpButton.setIcon(Icons.altUpIcon);
altUpButton.setRolloverIcon(Icons.altUpIconRollover);
altDownButton.setIcon(Icons.altDownIcon);
altDownButton.setRolloverIcon(Icons.altDownIconRollover);
// clearModeFlags repaints too, so the chart is redrawn twice here.
clearModeFlags();
chart.setGroups(rows);
chart.repaint();
}

/**
 * Marks the alternate up button as pressed and enables alternate reset. Any main mode is cleared
 * through clearModeFlags.
 */
private void setAltFirstMode()
{
chart.altFirstModeActive = true;
chart.altSecondModeActive = false;
altResetButton.setIcon(Icons.resetIcon);
altResetButton.setRolloverIcon(Icons.resetIconRollover);
altUpButton.setIcon(Icons.altUpIconPressed);
altUpButton.setRolloverIcon(Icons.altUpIconPressed);
altDownButton.setIcon(Icons.altDownIcon);
altDownButton.setRolloverIcon(Icons.altDownIconRollover);
clearModeFlags();
chart.setGroups(rows);
chart.repaint();
}

/**
 * Same pattern as setSecondMode, for the alternate group: the icons set after the null check are
 * the ones that remain.
 */
private void setAltSecondMode()
{
if (altKeys == null)
{
altResetButton.setIcon(Icons.resetIcon);
altResetButton.setRolloverIcon(Icons.resetIconRollover);
altUpButton.setIcon(Icons.altUpIconPressed);
altUpButton.setRolloverIcon(Icons.altUpIconPressed);
altDownButton.setIcon(Icons.altDownIcon);
altDownButton.setRolloverIcon(Icons.altDownIconRollover);
}
chart.altFirstModeActive = false;
chart.altSecondModeActive = true;
altResetButton.setIcon(Icons.resetIcon);
altResetButton.setRolloverIcon(Icons.resetIconRollover);
altUpButton.setIcon(Icons.altUpIcon);
altUpButton.setRolloverIcon(Icons.altUpIconRollover);
altDownButton.setIcon(Icons.altDownIconPressed);
altDownButton.setRolloverIcon(Icons.altDownIconPressed);
clearModeFlags();
}

/**
 * Drops the alternate pair and the shared result, so recalculate must run before a result can be
 * saved again.
 */
private void resetAlt()
{
if (altKeys == null)
{
altResetButton.setIcon(Icons.resetIcon);
altResetButton.setRolloverIcon(Icons.resetIconRollover);
altUpButton.setIcon(Icons.altUpIconPressed);
altUpButton.setRolloverIcon(Icons.altUpIconPressed);
altDownButton.setIcon(Icons.altDownIcon);
altDownButton.setRolloverIcon(Icons.altDownIconRollover);
}
chart.altFirstModeActive = false;
chart.altSecondModeActive = false;
altResetButton.setIcon(Icons.resetIconDisabled);
altResetButton.setRolloverIcon(Icons.resetIconDisabled);
altUpButton.setIcon(Icons.altUpIcon);
altUpButton.setRolloverIcon(Icons.altUpIconRollover);
altDownButton.setIcon(Icons.altDownIcon);
altDownButton.setRolloverIcon(Icons.altDownIconRollover);
altKeys = null;
altValues = null;
result = null;
clearModeFlags();
chart.setGroups(rows);
chart.repaint();
}

/**
 * Returns the alternate group to idle. It is called from every main-mode method to keep the two
 * groups exclusive.
 */
public void refreshIcons()
{
altResetButton.setIcon(Icons.resetIconDisabled);
altResetButton.setRolloverIcon(Icons.resetIconDisabled);
altUpButton.setIcon(Icons.altUpIcon);
altUpButton.setRolloverIcon(Icons.altUpIconRollover);
altDownButton.setIcon(Icons.altDownIcon);
altDownButton.setRolloverIcon(Icons.altDownIconRollover);
chart.altFirstModeActive = false;
chart.altSecondModeActive = false;
chart.setGroups(rows);
chart.repaint();
}

/**
 * Result is computed from the current title, both pairs and the listener's three options. Null
 * pairs are passed through as they are, and the field is overwritten even when the calculator
 * returns null.
 */
public void recalculate()
{
result = AppConfig.listener.calculator.calculate(title, keys, values, altKeys, altValues, AppConfig.listener.getFirstOption(), AppConfig.listener.getSecondOption(), AppConfig.listener.thirdOption);
}

// Reorders the values so that they follow the sorted key order
public void reorderValues()
{
// This method reads getMode, while the other mode checks in this file read getModeFlag.
int MODE = ProjectTreePanel.getMode();
if (keys == null) return;
// For each key in sorted order, its index in the old key list picks the value at that same index.
// For example, keys [3.0, 1.0] with values [30, 10] become keys [1.0, 3.0] with values [10, 30].
Vector newKeys = SettingsUtil.sort(keys);
Vector newValues = new Vector();
int i = 0;
boolean checkBounds = (MODE != 0);
while (true)
{
if (checkBounds && (i >= newKeys.size()))
{
keys = (Vector)SettingsUtil.copy(newKeys);
if (MODE != 0)
{
values = (Vector)SettingsUtil.copy(newValues);
return;
}
}
// indexOf returns the first match, so duplicate keys all take the value of their first occurrence.
int pos = keys.indexOf((Double)newKeys.get(i));
newValues.add((Double)values.get(pos));
i++;
checkBounds = true;
}
}

/**
 * Does the same reordering for the alternate pair, but tests the mode flag against zero the other
 * way round from reorderValues.
 */
public void reorderAltValues()
{
int MODE = ProjectTreePanel.getModeFlag();
if (altKeys == null) return;
Vector newKeys = SettingsUtil.sort(altKeys);
Vector newValues = new Vector();
int i = 0;
boolean checkBounds = (MODE == 0);
while (true)
{
if (checkBounds && (i >= newKeys.size()))
{
altKeys = (Vector)SettingsUtil.copy(newKeys);
if (MODE == 0)
{
altValues = (Vector)SettingsUtil.copy(newValues);
return;
}
}
int pos = altKeys.indexOf((Double)newKeys.get(i));
newValues.add((Double)altValues.get(pos));
i++;
checkBounds = true;
}
}

/**
 * Fixed at 29 slots and indexed directly everywhere in the class. Unfilled slots stay null, which
 * is why save checks each key before removing it.
 */
private static final String[] strings;

// Decodes the string table: length-prefixed chunks of two encoded blocks, each char XOR-ed with a rolling key
static
{
// Slots are filled in decode order, so a slot's index is its position in the combined chunk
// sequence.
String[] tx = new String[29];
int count = 0;
String encoded = "";
int encodedLength = encoded.length();
// The first chunk has a fixed length of 16. Each later length is the char value found right after
// the previous chunk.
int chunkLength = 16;
int pos = -1;
outer:
while (true)
{
// With no encoded text, the table is published as is and decoding is skipped.
if (encodedLength == 0) { strings = tx; break; }
// The first block is decoded with mask 81, and the second block switches to mask 2.
int mask = 81;
// ++pos runs before pos + chunkLength is evaluated, so the chunk starts one past the length char
// and the end index uses the advanced position.
String chunk = encoded.substring(++pos, pos + chunkLength);
int phase = -1;
while (true)
{
char[] cs = chunk.toCharArray();
int n = 0;
do
{
int key;
// Key depends only on the char's position in its chunk, cycling through seven constants. Position
// 8 uses the second constant because 8 % 7 = 1.
switch (n % 7)
{
case 0: key = 52; break;
case 1: key = 102; break;
case 2: key = 63; break;
case 3: key = 82; break;
case 4: key = 85; break;
case 5: key = 76; break;
default: key = 36; break;
}
cs[n] = (char) (cs[n] ^ (mask ^ key));
n++;
}
while (n < cs.length);
// Interning makes equal decoded strings share one instance.
String decoded = new String(cs).intern();
switch (phase)
{
// Phase 0 covers the second block. The inner loop keeps reading chunks until that block runs out,
// and then the table is published.
case 0:
tx[count++] = decoded;
if ((pos += chunkLength) < encodedLength)
{
// The char at the new position is read as the next chunk's length.
chunkLength = encoded.charAt(pos);
break;
}
strings = tx;
break outer;
// Phase -1 covers the first block: each further chunk restarts the outer loop and so resets the
// mask to 81.
default:
tx[count++] = decoded;
if ((pos += chunkLength) < encodedLength)
{
chunkLength = encoded.charAt(pos);
continue outer;
}
// Once the first block is used up, decoding moves on to the second block with a starting length of
// 7.
encoded = "";
encodedLength = encoded.length();
chunkLength = 7;
pos = -1;
break;
}
mask = 2;
chunk = encoded.substring(++pos, pos + chunkLength);
phase = 0;
}
}
}

/**
 * These static forwarders let other classes in the package reach the private mode methods when
 * they hold only a panel reference.
 */
static void applyNormal(ToolbarPanel2 target)
{
target.setNormalMode();
}

static void applyFirst(ToolbarPanel2 target)
{
target.setFirstMode();
}

static void applySecond(ToolbarPanel2 target)
{
target.setSecondMode();
}

static void applyReset(ToolbarPanel2 target)
{
target.resetAll();
}

static void applyAltNormal(ToolbarPanel2 target)
{
target.setAltNormalMode();
}

static void applyAltFirst(ToolbarPanel2 target)
{
target.setAltFirstMode();
}

static void applyAltSecond(ToolbarPanel2 target)
{
target.setAltSecondMode();
}

static void applyAltReset(ToolbarPanel2 target)
{
target.resetAlt();
}
}
