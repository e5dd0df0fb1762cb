/*
 * Builds a fixed-size Swing panel with no layout manager: a row of two header buttons, then one
 * ValueEditorPanel2 row per setting spec, stacked 17 pixels apart. initSettings fills settingSpecs
 * with Hashtable specs; populateRows reads a settings table into those specs and hands each spec,
 * or the settings table itself, to its row; collectValues has each row save into its spec and
 * copies the typed value back into the settings table. populateRows must run before collectValues,
 * because only populateRows creates settingRows.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

public class SettingsPanel17 extends JPanel {
	ChartDialog3 game;
	/**
	 * Ordered Hashtable specs, one per editor row; index i here always pairs with settingRows[i].
	 */
	Vector settingSpecs;
	Vector percentBounds;
	/**
	 * Fallback values consulted when the settings table lacks an entry; filled by initSettings.
	 */
	Hashtable defaults;
	
	JButton firstButton = new JButton();
	JButton secondButton = new JButton();
	
	ValueEditorPanel2[] settingRows;

	int margin = 5;
	int topOffset = 2;
	int width = 200;
	int height;
	
	/**
	 * Split of the panel width between the two columns, passed to every row editor.
	 */
	int[] columnWidths = new int[2];
	
	public SettingsPanel17(ChartDialog3 newGame, int newWidth, int newHeight) {
		game = newGame;
		width = newWidth;
		height = newHeight;
		
		// Integer arithmetic gives a 60/40 split: width 200 yields 120 and 80.
		columnWidths[0] = width * 6 / 10;
		columnWidths[1] = width - columnWidths[0];
		
		try {
			buildLayout();
		} catch (Exception e) {
		}
	}
	
	private void buildLayout() {
		this.setLayout(null);
		this.setSize(new Dimension(width, height));

		// initSettings, called next, replaces this with a new table.
		defaults = null;
		
		initSettings();
		
		// With margin 5 and a first column of 120, the button spans x 5 to 124 (width 119); the
		// minus one leaves a one-pixel gap.
		firstButton.setBounds(new Rectangle(margin, topOffset, columnWidths[0] - 1, 18));
		firstButton.setText(keys[3]);
		firstButton.setFocusable(false);
		firstButton.setDefaultCapable(false);
		firstButton.setContentAreaFilled(false);
		firstButton.setOpaque(true);
		firstButton.setBorder(BorderFactory.createRaisedBevelBorder());
		firstButton.setBackground(Theme.buttonBackground);
		firstButton.setForeground(Theme.buttonForeground);
		this.add(firstButton, null);

		// The second button starts where the first ends: at x 124 with width 79 for a second
		// column of 80.
		secondButton.setBounds(margin + firstButton.getWidth(), topOffset, columnWidths[1] - 1, 18);
		secondButton.setText(keys[46]);
		secondButton.setFocusable(false);
		secondButton.setDefaultCapable(false);
		secondButton.setContentAreaFilled(false);
		secondButton.setOpaque(true);
		secondButton.setBorder(BorderFactory.createRaisedBevelBorder());
		secondButton.setBackground(Theme.buttonBackground);
		secondButton.setForeground(Theme.buttonForeground);
		this.add(secondButton, null);		
		
	}
	
	/**
	 * Creates a fresh row for each spec, storing in the spec the value from the settings table, or
	 * else from defaults, under the value entry the rows read. Rows are added to the panel without
	 * removing any from an earlier call.
	 */
	public void populateRows(Hashtable settings) {
		Hashtable spec;
		String type, settingName;

		String currentPath = SignalSmoother2.getKey();
		
		settingRows = new ValueEditorPanel2[settingSpecs.size()];
		
		int i = 0;
		do {
			if (i >= settingSpecs.size()) {
				break;
			}
			settingRows[i] = new ValueEditorPanel2(this.game, this.columnWidths);
			
			spec = (Hashtable)settingSpecs.get(i);
			
			// Stays false unless the matched type branch finds no value in either table.
			Boolean load = false;

			// A spec with no type or name entry gets an empty string for each.
			type = SettingsUtil.getString(spec, keys[12], "");
			settingName = SettingsUtil.getString(spec, keys[43], "");
			
			// The single-pass loop lets each type branch break out once it has matched.
			do {
				
				if (type.equals(keys[37])) {
					
					Double value = SettingsUtil.getDouble(settings, settingName, (Double)null);
					
					if (value == null) {
						value = SettingsUtil.getDouble(this.defaults, settingName, (Double)null);
					}
					
					if (value != null) {
						spec.put(keys[35], value);
					} else {
						load = true;
					}
					break;
				}
				
				if (type.equals(keys[6])) {
					
					Integer value = SettingsUtil.getInteger(settings, settingName, (Integer)null);
					
					do {
						
						// Only settings whose name contains this marker are clamped: null or
						// negative takes the first bound and breaks before the upper check, above
						// 100 takes the last bound, so -3 becomes the first bound and 150 the
						// last.
						if (settingName.contains(keys[20])) {
							
							if (value == null || value < 0) {
								value = (Integer)this.percentBounds.firstElement();
								break;
							}
							
							if (value > 100) {
								value = (Integer)this.percentBounds.lastElement();
							}
						}
						
					} while (false);
					
					// Reached only if the value is still null, so a clamped or in-range value is
					// never replaced by a default.
					if (value == null) {
						value = SettingsUtil.getInteger(this.defaults, settingName, (Integer)null);
					}
					
					if (value != null) {
						spec.put(keys[35], value);
					} else {
						load = true;
					}
					break;
				}
				
				if (type.equals(keys[45])) {
					
					String value = SettingsUtil.getString(settings, settingName, (String)null);
					
					if (value == null) {
						value = SettingsUtil.getString(this.defaults, settingName, (String)null);
					}
					
					if (value != null) {
						spec.put(keys[35], value);
					} else {
						load = true;
					}
					break;
				}
				
				if (type.equals(keys[29])) {
					
					Boolean value = SettingsUtil.getBoolean(settings, settingName, (Boolean)null);
					
					if (value == null) {
						value = SettingsUtil.getBoolean(this.defaults, settingName, (Boolean)null);
					}
					
					if (value != null) {
						spec.put(keys[35], value);
					} else {
						load = true;
					}
					break;
				}
				
				if (type.equals(keys[1])) {
					
					Color value = SettingsUtil.getColor(settings, settingName, (Color)null);
					
					if (value == null) {
						value = SettingsUtil.getColor(this.defaults, settingName, (Color)null);
					}
					
					if (value != null) {
						spec.put(keys[35], value);
					} else {
						load = true;
					}
					
				}
				
			} while (false);
			
			do {
				// With no stored value at all, the row loads from the whole settings table instead
				// of its spec.
				if (load) {
					settingRows[i].load(settings);
				} else {					
					settingRows[i].load(spec);
				}
			} while (false);

			// Rows start 16 pixels below the buttons' top offset and are 17 apart: row 0 at y 18,
			// row 2 at y 52.
			settingRows[i].setLocation(margin, topOffset + 16 + i * 17);
			this.add(settingRows[i], null);
			
			i++;
		} while (true);		
	}
	
	/**
	 * Walks the specs in order, has each row write its edited state into its spec, then copies the
	 * spec's value into the settings table under the setting's name, choosing the getter by type.
	 */
	public void collectValues(Hashtable settings) {
		Hashtable spec;
		String type;

		String currentPath = SignalSmoother2.getKey();
		
		int i = 0;
		do {
			if (i >= this.settingSpecs.size()) {
				break;
			}
			
			spec = (Hashtable)this.settingSpecs.get(i);
			
			// Must precede the reads below, which take the value from the spec after the row has
			// saved into it.
			settingRows[i].save(spec);

			type = SettingsUtil.getString(spec, keys[13], "");
			
			String settingName = SettingsUtil.getString(spec, keys[27], "");
			
			do {
				// A setting with this name is never written back.
				if (settingName.equals(keys[40])) {
					break;
				}

				if (type.equals(keys[42])) {
					settings.put(settingName, SettingsUtil.getDouble(spec, keys[5], (Double)null));					
					break;
				}
				
				if (type.equals(keys[21])) {
					settings.put(settingName, SettingsUtil.getInteger(spec, keys[35], (Integer)null));					
					break;
				}
				
				if (type.equals(keys[19])) {
					settings.put(settingName, SettingsUtil.getString(spec, keys[35], (String)null));					
					break;
				}
				
				if (type.equals(keys[41])) {
					settings.put(settingName, SettingsUtil.getBoolean(spec, keys[35], (Boolean)null));					
					break;
				}

				if (type.equals(keys[14])) {
					settings.put(settingName, SettingsUtil.getColor(spec, keys[35], (Color)null));					
				}
				
			} while (false);
			
			i++;
		} while (true);		
		
	}
	
	/**
	 * Builds the row specs in display order: three of one numeric type, one of a second type, an
	 * empty spec, a string setting with a list of chart styles, another empty spec and a boolean
	 * setting.
	 */
	private void initSettings() {
		Hashtable spec;
		
		settingSpecs = new Vector();
		defaults = new Hashtable();
		
		spec = new Hashtable();
		spec.put(keys[43], keys[32]);
		spec.put(keys[12], keys[37]);
		spec.put(keys[10], keys[25]);
		spec.put(keys[44], keys[18]);
		spec.put(keys[11], 4);
		// The decimal-place count is read from the game's graph panel once, when the spec is
		// built.
		spec.put(keys[7], this.game.graphPanel.decimalPlaces);
		settingSpecs.add(spec);
		
		String key1 = SignalSmoother2.getKey();
		
		spec = new Hashtable();
		spec.put(keys[43], keys[16]);
		spec.put(keys[12], keys[37]);
		spec.put(keys[26], keys[2]);
		spec.put(keys[28], keys[36]);
		spec.put(keys[17], 4);
		spec.put(keys[24], this.game.graphPanel.decimalPlaces);
		settingSpecs.add(spec);
		
		spec = new Hashtable();
		spec.put(keys[43], keys[38]);
		spec.put(keys[12], keys[37]);
		spec.put(keys[26], keys[31]);
		spec.put(keys[28], keys[36]);
		spec.put(keys[17], 4);
		spec.put(keys[24], this.game.graphPanel.decimalPlaces);
		settingSpecs.add(spec);
		
		spec = new Hashtable();
		spec.put(keys[43], keys[33]);
		spec.put(keys[12], keys[6]);
		spec.put(keys[26], keys[22]);
		spec.put(keys[28], keys[36]);
		settingSpecs.add(spec);
		
		spec = new Hashtable();
		settingSpecs.add(spec);
				
		int i;
		Vector chartStyles = new Vector();
		// The list of choices comes from Config.refreshOptions when the game is refresh-only,
		// otherwise from Config.standardOptions, copied in array order.
		if (this.game.refreshOnly) {
			i = 0;
			do {
				if (i >= Config.refreshOptions.length) {
					break;
				}
				chartStyles.add(Config.refreshOptions[i]);				
				i++;
			} while (true);
		} else {
			i = 0;
			do {
				if (i >= Config.standardOptions.length) {
					break;
				}
				chartStyles.add(Config.standardOptions[i]);				
				i++;
			} while (true);
		}
		
		spec = new Hashtable();
		spec.put(keys[43], keys[34]);
		spec.put(keys[12], keys[45]);
		spec.put(keys[26], keys[15]);
		spec.put(keys[28], keys[8]);
		spec.put(keys[23], chartStyles);
		settingSpecs.add(spec);
		
		spec = new Hashtable();
		settingSpecs.add(spec);

		spec = new Hashtable();
		spec.put(keys[43], keys[9]);
		spec.put(keys[12], keys[29]);
		spec.put(keys[26], keys[39]);
		spec.put(keys[28], keys[4]);
		// Starts from the game's current dualMode flag.
		spec.put(keys[0], this.game.dualMode);
		settingSpecs.add(spec);
		
		// The only default entry; every other missing setting falls back to loading its row from
		// the settings table.
		defaults.put(keys[30], false);
	}
	
	/**
	 * Text used for spec entry keys, type names and button labels, filled once by the static
	 * initializer.
	 */
	private static final String[] keys;

	static {
		// Decodes the string table from two packed sources made of length-prefixed
		// chunks, each chunk XOR-ed with a per-source key and a fixed 7-entry table.
		String[] decoded = new String[47];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		// First chunk length; each later length is read from the character following the previous
		// chunk.
		char chunkLength = 7;
		// Starts at -1 so the pre-increment at the top of the loop lands on the first chunk, and
		// later skips the length character.
		int position = -1;
		int sourceKey = 67;
		boolean secondSource = false;

		while (packedLength > 0) {
			position++;
			char[] chars = packed.substring(position, position + chunkLength).toCharArray();
			int i = 0;
			do {
				int mask;
				switch (i % 7) {
					case 0:
						mask = 59;
						break;
					case 1:
						mask = 22;
						break;
					case 2:
						mask = 47;
						break;
					case 3:
						mask = 114;
						break;
					case 4:
						mask = 118;
						break;
					case 5:
						mask = 96;
						break;
					default:
						mask = 88;
						break;
				}
				// Each character is XOR-ed with the source key combined with the mask for its
				// index modulo 7.
				chars[i] = (char)(chars[i] ^ (sourceKey ^ mask));
				i++;
			} while (i < chars.length);
			decoded[count++] = new String(chars).intern();

			position += chunkLength;
			if (position < packedLength) {
				chunkLength = packed.charAt(position);
				continue;
			}
			if (secondSource) {
				break;
			}
			// After the first source is used up, decoding continues once with the second source,
			// its own key and first chunk length; decoded strings keep filling the array in order.
			secondSource = true;
			packed = "";
			packedLength = packed.length();
			chunkLength = 6;
			position = -1;
			sourceKey = 94;
		}
		keys = decoded;
	}
}
