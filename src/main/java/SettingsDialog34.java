/*
 * Builds a modal dialog that edits three decimal values as rows of editor panels placed at fixed
 * pixel positions. Construction builds the row descriptors and a table of default values, then
 * sizes the window from the row count. A caller must then run applySettings, which creates one
 * editor per row and loads it from the given settings table or from the defaults. validateInputs
 * writes the editors back through collectSettings, checks the values against the limits passed to
 * applySettings and against each other, and stores step-rounded results. Closing the window counts
 * as a cancel.
 */
import java.awt.Dimension;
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
import javax.swing.WindowConstants;

public class SettingsDialog34 extends JDialog {

	  /**
	   * One Hashtable per editor line, holding its key and value type. Its index matches rowViews,
	   * so both must keep the same order.
	   */
	  Vector rows;
	  
	  /**
	   * Column widths in pixels, used for the two header buttons and handed to every row editor so
	   * the columns line up.
	   */
	  int [] buttonWidths = new int[] { 128, 125 };

	  JPanel panel;

	  /**
	   * settings is the caller's table, kept from applySettings and written by validateInputs;
	   * defaults holds the fallback values built in initDefaults.
	   */
	  Hashtable settings, defaults;

	  /**
	   * Allocated with rows.size() slots in layoutControls but filled only by applySettings, so
	   * collectSettings and validateInputs need applySettings to have run first.
	   */
	  ValueEditorPanel2 [] rowViews;

	  /**
	   * tolerance is the rounding step and, times five, the least gap allowed above the rounded
	   * lower value; lowerBound and upperBound are the outer limits given to applySettings.
	   */
	  double tolerance = 0.001, lowerBound, upperBound;

	  /**
	   * Cleared when the window is closed from its frame.
	   */
	  public boolean confirmed = false;

	  /**
	   * Field initializers run before the constructor body, so these actions and buttons already
	   * exist when layoutControls configures them.
	   */
	  Action okAction = new OkAction12 (this);
	  JButton okButton = new JButton (okAction);

	  Action cancelAction = new CancelAction14 (this);
	  JButton cancelButton = new JButton (cancelAction);

	
	  public SettingsDialog34 (JDialog parent)
	  	{
		    super (parent, strings[16], true);

		    super.setResizable (false);
		    setModal (true);
		    // This size is replaced in layoutControls, which sets the height from the row count.
		    setSize (new Dimension (490, 340));

		    Dimension d = Toolkit.getDefaultToolkit ().getScreenSize ();
		    Dimension m = getSize ();
		      
		    if (m.height > d.height) m.height = d.height;
		    if (m.width > d.width) m.width = d.width;

		    setLocation (SettingsUtil.centerOn (this, parent));

		    // initDefaults must come before layoutControls, which reads rows.size() to size the
		    // window.
		    initDefaults ();

		    // A layout failure is only printed, leaving the dialog partly built.
		    try { layoutControls (); } catch (Exception ex) { ex.printStackTrace (); }
		  }

	  private void layoutControls () throws Exception 
	  	{
		    // The frame's close button does nothing by itself here; processWindowEvent handles
		    // WINDOW_CLOSING.
		    setDefaultCloseOperation (WindowConstants.DO_NOTHING_ON_CLOSE);
		    panel = (JPanel) getContentPane ();
		    // With a null layout, every component is placed by setBounds in absolute pixels.
		    panel.setLayout (null);

		    // En-têtes des colonnes

		    firstButton.setBounds (new Rectangle (8, 8, buttonWidths [0] - 1, 18));
		    firstButton.setText (strings[22]);
		    firstButton.setFocusable (false);
		    firstButton.setDefaultCapable (false);
		    firstButton.setContentAreaFilled (false);
		    firstButton.setOpaque (true);
		    firstButton.setBorder (BorderFactory.createRaisedBevelBorder ());
		    firstButton.setBackground (Theme.background);
		    firstButton.setForeground (Theme.foreground);
		    panel.add (firstButton, null);

		    // Placed right after the first header: x = 8 + 127 = 135.
		    secondButton.setBounds (new Rectangle (firstButton.getX () + firstButton.getWidth (), 8, buttonWidths [1] - 1, 18));
		    secondButton.setText (strings[45]);
		    secondButton.setFocusable (false);
		    secondButton.setDefaultCapable (false);
		    secondButton.setContentAreaFilled (false);
		    secondButton.setOpaque (true);
		    secondButton.setBorder (BorderFactory.createRaisedBevelBorder ());
		    secondButton.setBackground (Theme.background);
		    secondButton.setForeground (Theme.foreground);
		    panel.add (secondButton, null);

		    // Boutons pour valider des paramètres ou les ignorer

		    okButton.setDefaultCapable (false);
		    okButton.setMargin (new Insets (2, 2, 2, 2));
		    okButton.setText (strings[34]);

		    cancelButton.setMargin (new Insets (2, 2, 2, 2));
		    cancelButton.setText (strings[43]);
		    cancelButton.setDefaultCapable (false);

		    panel.add (okButton, null);
		    panel.add (cancelButton, null);

		    // Dimensionne le dialogue selon le nombre de lignes

		    int titleVerticalPasLength = 17;
		    // 17 pixels per line, plus one header line, plus 95. With four rows this gives 17 * 5
		    // + 95 = 180, which puts OK and Cancel at y = 115.
		    int panelHeights = titleVerticalPasLength * (rows.size () + 1) + 95;
		    setSize (new Dimension (274, panelHeights));
		    okButton.setBounds (new Rectangle (152, panelHeights - 65, 50, 21));
		    cancelButton.setBounds (new Rectangle (210, panelHeights - 65, 50, 21));

		    rowViews = new ValueEditorPanel2 [rows.size ()];
	  }

	  /**
	   * Declared after the constructor but still initialised with the other fields before it runs.
	   */
	  JButton firstButton = new JButton ();
	  JButton secondButton = new JButton ();

	  // Gère la fermeture forcée du dialogue des paramètres

	  @Override protected void processWindowEvent (WindowEvent e)
		{
		    super.processWindowEvent (e);

		    // Closing from the frame acts as a cancel: confirmed is cleared and the dialog
		    // disposed.
		    if (e.getID () == WindowEvent.WINDOW_CLOSING) { confirmed = false; dispose (); }
		    if (e.getID () == WindowEvent.WINDOW_OPENED) { }
	  	}

	  // Applique les paramètres d'ouverture

	  public void applySettings (Hashtable settings, double lowerBound, double upperBound) 
	  	{
		    this.settings = settings;
		    this.lowerBound = lowerBound;
		    this.upperBound = upperBound;

		    for (int r = 0; r < rows.size (); r++) 
		    {

			      // Each editor shares buttonWidths so its columns match the headers.
			      rowViews[r] = new ValueEditorPanel2 (this, buttonWidths);

			      Hashtable convertedRow = (Hashtable) rows.get (r);
			      String editorType = SettingsUtil.getString (convertedRow, strings[11], "");
			      String keyType = SettingsUtil.getString (convertedRow, strings[21], "");
			      
			      boolean useDefaultSettings = false;

			      if (editorType.equals (strings[15])) 
			      {
			        	// The lookup tries settings, then defaults, then null; the defaults lookup
			        	// is evaluated first as the fallback argument. Example: settings lacks the
			        	// key and defaults holds 5.0, so the row gets 5.0.
			        	Double doubleValue = SettingsUtil.getDouble (settings, keyType, SettingsUtil.getDouble (defaults, keyType, (Double) null));
			        	if (doubleValue != null) { convertedRow.put (strings[49], doubleValue); }
			        	else useDefaultSettings = true;
			      } else 
			      if (editorType.equals (strings[36])) 
			      {
				        Integer integerValue = SettingsUtil.getInteger (settings, keyType, SettingsUtil.getInteger (defaults, keyType, (Integer) null));
				        if (integerValue != null) { convertedRow.put (strings[29], integerValue); }
				        else useDefaultSettings = true;
			      } else 
			      if (editorType.equals (strings[19])) 
			      {
				        String stringValue = SettingsUtil.getString (settings, keyType, SettingsUtil.getString (defaults, keyType, (String) null));
				        if (stringValue != null) { convertedRow.put (strings[29], stringValue); }
				        else useDefaultSettings = true;
			      } else 
			      if (editorType.equals (strings[0])) 
			      {
				        Boolean booleanValue = SettingsUtil.getBoolean (settings, keyType, SettingsUtil.getBoolean (defaults, keyType, (Boolean) null));
				        if (booleanValue != null) { convertedRow.put (strings[29], booleanValue); }
				        else useDefaultSettings = true;
			      }

			      // When neither table has a value, the editor loads an empty table instead of the
			      // descriptor. Rows matching none of the four types load their descriptor
			      // unchanged.
			      if (useDefaultSettings) rowViews[r].load (new Hashtable ());
			      else rowViews[r].load (convertedRow);

			      // Rows step 17 pixels from y = 26, just under the 18-pixel headers; being 18
			      // high, neighbours share one pixel. Row 2 sits at y = 60.
			      rowViews [r].setBounds (new Rectangle (8, 26 + r * 17, 252, 18));
			      panel.add (rowViews [r], null);
		    }
	  	}

	  // Collecte les paramètres saisis

	  public void collectSettings (Hashtable settings)
	  	{
		    for (int r = 0; r < rows.size (); r++) 
		    {
			      Hashtable convertedRow = (Hashtable) rows.get (r);
			      // The editor writes its current input into the descriptor before the key and
			      // type are read from it.
			      rowViews [r].save (convertedRow);

			      String valueType = SettingsUtil.getString (convertedRow, strings[25], "");
			      String keyType = SettingsUtil.getString (convertedRow, strings[50], "");

			      // Rows whose key equals strings[33] are not copied into settings.
			      if (!keyType.equals (strings[33])) 
			      {
				        // Hashtable throws NullPointerException on a null value, so a row with no
				        // value of its stated type makes this throw.
				        if (valueType.equals (strings[32])) settings.put (keyType, SettingsUtil.getDouble (convertedRow, strings[29], (Double) null)); else
				        if (valueType.equals (strings[6])) settings.put (keyType, SettingsUtil.getInteger (convertedRow, strings[29], (Integer) null)); else
				        if (valueType.equals (strings[38])) settings.put (keyType, SettingsUtil.getString (convertedRow, strings[29], (String) null)); else
				        if (valueType.equals (strings[30])) settings.put (keyType, SettingsUtil.getBoolean (convertedRow, strings[29], (Boolean) null));
			      }
		    }
	  	}

	  // Vérifie la validité des paramètres utilisateurs.

	  private boolean validateInputs () 
	  	{
		    String [] strings = SettingsDialog34.strings;
		    // One message dialog serves every error. Each failure shows a message and returns
		    // false without storing any rounded value.
		    MessageDialog errorDialog = new MessageDialog (this, strings[9], 400, 110);

		    // Writes the editors into the table from applySettings, so unrounded input lands there
		    // even when a check below fails.
		    collectSettings (settings);

		    // Least gap above the lower value: 5 * 0.001 = 0.005 with the default tolerance.
		    double intervalTolerance = tolerance * 5;
		    try 
		    {
		      
		    	Double lowerBoundDouble = SettingsUtil.getDouble (settings, strings[40], (Double) null);
		    	Double middleBoundDouble = SettingsUtil.getDouble (settings, strings[51], (Double) null);
		    	Double upperBoundDouble = SettingsUtil.getDouble (settings, strings[18], (Double) null);

		    	// Unboxing a missing value throws here and ends in the generic message. The lower
		    	// value must be strictly above the lower limit.
		    	if (lowerBoundDouble <= lowerBound) 
		    	{
		    		errorDialog.showMessage (new StringBuilder (strings[20]).append (SettingsUtil.formatNumber (lowerBound, 3)).append (strings[24]).toString ());
		    		return false;
		    	}

		    	// Arrondit les bornes

		    	double newLowerBound = MathUtil.roundToStep (lowerBoundDouble, tolerance, false);
		    	double newMiddleBound, newUpperBound;

		    	// The rounding flags of middle and upper swap depending on which is larger, and
		    	// only the larger is checked against the upper limit. Example: middle 5.1 and
		    	// upper 5.11 take this branch, and 5.11 is rounded with the flag true.
		    	if (upperBoundDouble > middleBoundDouble) 
		    	{

		    		newMiddleBound = MathUtil.roundToStep (middleBoundDouble, tolerance, false);
		    		newUpperBound = MathUtil.roundToStep (upperBoundDouble, tolerance, true);

		    		if (newUpperBound >= upperBound) { errorDialog.showMessage (new StringBuilder (strings[10]).append (SettingsUtil.formatNumber (upperBound, 3)).append (strings[48]).toString ()); return false; }

		    	} else 
		    	{

		    		newMiddleBound = MathUtil.roundToStep (middleBoundDouble, tolerance, true);
		    		newUpperBound = MathUtil.roundToStep (upperBoundDouble, tolerance, false);

		    		if (newMiddleBound >= upperBound) { errorDialog.showMessage (new StringBuilder (strings[46]).append (SettingsUtil.formatNumber (upperBound, 3)).append (strings[48]).toString ()); return false; }
		    	}

		    	// Both values must clear the rounded lower value by the gap. With lower 5.000 the
		    	// middle must exceed 5.005, and the message shows that threshold to three
		    	// decimals.
		    	if (newMiddleBound <= newLowerBound + intervalTolerance) { errorDialog.showMessage (new StringBuilder (strings[14]).append (SettingsUtil.formatNumber (newLowerBound + intervalTolerance, 3)).append (strings[48]).toString ()); return false; }
		    	if (newUpperBound <= newLowerBound + intervalTolerance) { errorDialog.showMessage (new StringBuilder (strings[17]).append (SettingsUtil.formatNumber (newLowerBound + intervalTolerance, 3)).append (strings[48]).toString ()); return false; }

		    	// Rounded values go under the same keys the rows use in initDefaults, replacing
		    	// what collectSettings stored.
		    	settings.put (strings[4], newLowerBound);
		    	settings.put (strings[3], newMiddleBound);
		    	settings.put (strings[8], newUpperBound);

		    	return true;

		    } 
		    catch (Exception ex) { errorDialog.showMessage (strings[44]); return false; }
	  	}

	  // Initialise les paramètres

	  private void initDefaults () 
	  	{
		    rows = new Vector ();
		    defaults = new Hashtable ();
		    
		    // These locals shadow the fields and read device properties, defaulting to 0.0.
		    double lowerBound = SettingsUtil.getDouble (AppConfig.deviceList.properties, strings[12], 0.0);
		    double upperBound = SettingsUtil.getDouble (AppConfig.deviceList.properties, strings[35], 0.0);
		    // Defaults are half the range, 0.1 above that, then 0.01 above that again. Limits 0
		    // and 10 give 5.0, 5.1 and 5.11.
		    double lowerDefault = (upperBound - lowerBound) / 2;
		    double middleBound = lowerDefault + 0.1;
		    upperBound = middleBound + 0.01;

		    // Paramètre de la borne inférieure

		    Hashtable row = new Hashtable ();
		    // Each descriptor keeps its settings key under strings[50] and its value type under
		    // strings[25], which collectSettings reads back.
		    row.put (strings[50], strings[4]);
		    row.put (strings[25], strings[32]);
		    row.put (strings[1], 3);
		    row.put (strings[13], strings[42]);
		    row.put (strings[26], strings[23]);
		    row.put (strings[47], strings[7]);

		    // Add order fixes the row order on screen and in rowViews.
		    rows.add (row);
		    defaults.put (strings[4], lowerDefault);

		    // Paramètre de la borne médiane

		    row = new Hashtable ();
		    row.put (strings[50], strings[3]);
		    row.put (strings[25], strings[32]);
		    row.put (strings[31], 3);
		    row.put (strings[5], strings[41]);
		    row.put (strings[27], strings[37]);
		    row.put (strings[2], strings[39]);

		    rows.add (row);
		    defaults.put (strings[3], middleBound);

		    // Paramètre de la borne supérieure

		    row = new Hashtable ();
		    row.put (strings[50], strings[8]);
		    row.put (strings[25], strings[32]);
		    row.put (strings[31], 3);
		    row.put (strings[5], strings[28]);
		    row.put (strings[27], strings[37]);
		    row.put (strings[2], strings[39]);

		    rows.add (row);
		    defaults.put (strings[8], upperBound);

		    // Ligne vide

		    rows.add (new Hashtable ());
	  	}

	  /**
	   * Static entry point to the private check for callers in the same package.
	   */
	  static boolean isValid (SettingsDialog34 dialog) { return dialog.validateInputs (); }

	  /**
	   * Table of the captions, messages and keys used above, filled once by the static block.
	   */
	  private static final String strings[];
	  static
	  	{
	  		String array[] = new String[52]; int arrayIndex = 0;
	  		String val = "";
	  		int size = val.length ();
	  		int sup = 7;
	  		int low = -1;
	  		int key = 22;
	  		boolean secondPart = false;

	  		// Décode les chaînes, d'abord la première série puis la seconde
	  		while (size > 0) 
	  			{
	  				low++;
	  				// Each chunk of sup characters is transformed in place: every character is
	  				// XORed with key and with a mask that cycles every seven positions.
	  				char[] v = val.substring (low, low + sup).toCharArray ();
	  				int i = 0;
	  				do 
	  					{
	  						int mask;
	  						switch (i % 7) 
	  							{
	  								case 0: mask = 71; break;
	  								case 1: mask = 114; break;
	  								case 2: mask = 8; break;
	  								case 3: mask = 2; break;
	  								case 4: mask = 90; break;
	  								case 5: mask = 10; break;
	  								default: mask = 108; break;
	  							}
	  						v[i] ^= key ^ mask;
	  						i++;
	  					}
	  				while (i < v.length);

	  				// Results are interned and stored in the order the chunks are processed.
	  				array[arrayIndex++] = new String (v).intern ();

	  				// After a chunk, the character at the next position gives the next chunk's
	  				// length. When the text runs out, the second series starts with its own key
	  				// and first length; the end of the second series stops the loop.
	  				if ((low += sup) < size) { sup = val.charAt (low); continue; }
	  				if (secondPart) break;

	  				val = "";
	  				size = val.length ();
	  				sup = 4;
	  				low = -1;
	  				key = 26;
	  				secondPart = true;
	  			}

	  		 strings = array;
	  		 
	  	}
}
