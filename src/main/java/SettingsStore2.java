/*
 * Builds and serves a catalogue of named ModelDescriptor entries from two sources: a fixed set of
 * default property tables assembled in code, and user-saved property tables read from a text file
 * in the temporary directory. The constructor runs initDefaults, loadSavedSettings and loadEntries
 * in that order, because loadEntries reads both tables. loadEntries turns each table into a
 * descriptor stored by name in entries, records a reverse map from each descriptor's source to its
 * name, and keeps a sorted name list that most query methods walk. replaceSavedEntries,
 * putSavedEntry, and keepSettings followed by commitSettings all change the saved table, rebuild
 * every entry, and rewrite or delete the file. Lookups by name swallow failures and fall back to
 * the name itself, null or false.
 */
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Hashtable;
import java.util.Vector;

public class SettingsStore2 {
	/**
	 * Sorted keys of entries, replaced by each loadEntries call. It stays null until the first
	 * successful call. getEntryNames, resetEntries and getKeys dereference it without a check, so
	 * they need loadEntries to have run. Every name in it is expected to be a key of entries.
	 */
	public Vector entryNames;
	/**
	 * Full path of the saved-settings file, set by loadSavedSettings and empty before that.
	 * saveToFile writes to or deletes this path, so it must be set before any save.
	 */
	String filePath = "";
	/**
	 * defaults maps a name to its built-in property table. savedSettings maps a name to a user
	 * property table and is null when nothing was read or set. entries maps a name to the
	 * ModelDescriptor built from either table. keyToName maps a descriptor's source to its name;
	 * when two descriptors share a source, the one put last wins.
	 */
	Hashtable defaults, savedSettings, entries, keyToName;

	/**
	 * Any exception during initialization is swallowed. The store can then be left half built, for
	 * example with entries or entryNames still null if loading failed partway.
	 */
	public SettingsStore2() {
	   try {
	      initialize();
	   } catch (Exception e) {
	   }
	}

	/**
	 * The order is required: loadEntries iterates defaults and reads savedSettings, so both must
	 * be filled first.
	 */
	private void initialize() {
	   initDefaults();
	   loadSavedSettings();
	   loadEntries();
	}

	/**
	 * Rebuilds entries, keyToName and entryNames from scratch on every call, so descriptors handed
	 * out earlier are no longer the ones held here. Default tables become visible entries, and
	 * saved tables become entries flagged hidden, which isUserSet reports.
	 */
	private void loadEntries() {
	   entries = new Hashtable();
	   keyToName = new Hashtable();
	   // Names of all default tables. They are kept in a local because the saved-table pass checks
	   // against them to skip names already taken by a default.
	   Vector defaultNames = SettingsUtil.keys(defaults);
	   for (int i = 0; i < defaultNames.size(); i++) {
	      String name = (String) defaultNames.get(i);
	      // A name whose value does not come back as a table yields null and is skipped, so it
	      // produces no entry.
	      Hashtable data = SettingsUtil.getTable(defaults, name, (Hashtable) null);
	      if (data != null) {
	         ModelDescriptor desc = new ModelDescriptor(name);
	         desc.load(data);
	         // Set after load so a default is always visible, whatever the loaded table says.
	         desc.hidden = false;
	         // Only default descriptors get init(); saved descriptors are used straight after
	         // load.
	         desc.init();
	         entries.put(name, desc);
	         // Records the reverse lookup that lookupName and getOptionsForKey use to turn a
	         // source back into an entry name.
	         keyToName.put(desc.source, name);
	      }
	   }

	   // savedSettings is null when the file was missing or unreadable; in that case only defaults
	   // are loaded.
	   if (this.savedSettings != null) {
	      Vector savedNames = SettingsUtil.keys(this.savedSettings);
	      for (int i = 0; i < savedNames.size(); i++) {
	         String name = (String) savedNames.get(i);
	         // saved entries never override a default of the same name
	         if (!defaultNames.contains(name)) {
	            Hashtable data = SettingsUtil.getTable(this.savedSettings, name, (Hashtable) null);
	            if (data != null) {
	               ModelDescriptor desc = new ModelDescriptor(name);
	               desc.load(data);
	               // Marks the entry as user-saved; getEntryNames lists such entries after the
	               // visible ones, and isUserSet returns this flag.
	               desc.hidden = true;
	               entries.put(name, desc);
	               keyToName.put(desc.source, name);
	            }
	         }
	      }
	   }

	   // Names come from both passes, and the sorted list fixes the walk order for getKeys,
	   // resetEntries and getEntryNames.
	   this.entryNames = SettingsUtil.keys(entries);
	   this.entryNames = SettingsUtil.sort(this.entryNames);
	}

	/**
	 * Reads the saved table from a fixed file name inside the directory form of
	 * AppConfig.tempPath. The path is stored even when reading fails, so a later save still knows
	 * where to write.
	 */
	private void loadSavedSettings() {
		this.filePath = "" + SettingsUtil.toDirectory(AppConfig.tempPath)
			+ SettingsStore2.strings[202];

		this.savedSettings = null;
		try {
			// Any exception while reading, such as a missing file, is caught and leaves
			// savedSettings null instead of failing construction.
			this.savedSettings = TextDataFile.readTable(this.filePath);
		} catch (Exception e) {
			this.savedSettings = null;
		}

		if (this.savedSettings == null) {
			return;
		}

	}

	/**
	 * Fills defaults with one property table per built-in entry. Each table is keyed by entries of
	 * the string table, holds text, Boolean, Double or Integer values, and some hold one of the
	 * option Vectors built here. The text values for keys and names come from the string table,
	 * not from literals.
	 */
	private void initDefaults() {
		// The option Vectors are put into tables by reference, so an entry that shares a Vector
		// with others (list8 is placed in many entries) also shares any later change to it.
		Vector list = new Vector();
		list.add(SettingsStore2.strings[102]);
		list.add(SettingsStore2.strings[279]);

		Vector list2 = new Vector();
		list2.add(SettingsStore2.strings[295]);
		list2.add(SettingsStore2.strings[47]);

		Vector list3 = new Vector();
		list3.add(SettingsStore2.strings[166]);
		list3.add(SettingsStore2.strings[99]);

		Vector list4 = new Vector();
		list4.add(SettingsStore2.strings[183]);
		list4.add(SettingsStore2.strings[51]);

		Vector list5 = new Vector();
		list5.add(SettingsStore2.strings[263]);
		list5.add(SettingsStore2.strings[154]);

		Vector list6 = new Vector();
		list6.add(SettingsStore2.strings[70]);
		list6.add(SettingsStore2.strings[95]);

		Vector list7 = new Vector();
		list7.add(SettingsStore2.strings[5]);
		list7.add(SettingsStore2.strings[257]);
		list7.add(SettingsStore2.strings[11]);

		Vector list8 = new Vector();
		list8.add(SettingsStore2.strings[303]);
		list8.add(SettingsStore2.strings[270]);

		Vector list9 = new Vector();
		list9.add(SettingsStore2.strings[60]);
		list9.add("");

		// someProviders is placed under a key that only one entry uses, next to the option list
		// key that the other list-bearing entries use.
		Vector someProviders = new Vector();
		someProviders.add(SettingsStore2.strings[72]);
		someProviders.add(SettingsStore2.strings[58]);
		someProviders.add(SettingsStore2.strings[139]);
		someProviders.add(SettingsStore2.strings[252]);

		Vector allProviders = new Vector();
		allProviders.add(SettingsStore2.strings[153]);

		Vector onlineProviders = new Vector();
		onlineProviders.add(SettingsStore2.strings[244]);

		Vector wordnetProviders = new Vector();
		wordnetProviders.add(SettingsStore2.strings[208]);
		wordnetProviders.add(SettingsStore2.strings[2]);
		wordnetProviders.add(SettingsStore2.strings[144]);

		// Starts with a fresh table, so defaults never carries entries over from a previous call.
		this.defaults = new Hashtable();
		if (SettingsStore2.strings[309] == null) return; // the built-in entries are named by hidden text: without it they are left out

		// firstProps is kept in its own variable because entries built further down add a flag to
		// it after it has already been stored. The table is held by reference, so those later
		// additions still appear in defaults.
		Hashtable firstProps = new Hashtable();
		firstProps.put(SettingsStore2.strings[309], SettingsStore2.strings[212]);
		firstProps.put(SettingsStore2.strings[271], SettingsStore2.strings[46]);
		firstProps.put(SettingsStore2.strings[87], SettingsStore2.strings[228]);
		firstProps.put(SettingsStore2.strings[63], SettingsStore2.strings[228]);
		firstProps.put(SettingsStore2.strings[225], true);
		firstProps.put(SettingsStore2.strings[300], false);
		firstProps.put(SettingsStore2.strings[119], true);
		firstProps.put(SettingsStore2.strings[160], true);
		this.defaults.put(SettingsStore2.strings[235], firstProps);

		// props is reassigned to a new Hashtable before each entry, so each stored table is a
		// distinct object even though the variable is reused.
		Hashtable props = null;

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[61]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[254]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[254]);
		props.put(SettingsStore2.strings[289], 28.0d);
		props.put(SettingsStore2.strings[276], 34.0d);
		props.put(SettingsStore2.strings[165], 1.0d);
		props.put(SettingsStore2.strings[267], 2);
		props.put(SettingsStore2.strings[131], false);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[254]);
		this.defaults.put(SettingsStore2.strings[201], props);

		// This entry is stored under the empty name and has empty text under its first four keys.
		props = new Hashtable();
		props.put(SettingsStore2.strings[309], "");
		props.put(SettingsStore2.strings[35], "");
		props.put(SettingsStore2.strings[314], "");
		props.put(SettingsStore2.strings[272], "");
		props.put(SettingsStore2.strings[131], true);
		props.put(SettingsStore2.strings[242], false);
		props.put(SettingsStore2.strings[287], true);
		this.defaults.put("", props);

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[159]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[136]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[195]);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[188]);
		props.put(SettingsStore2.strings[131], true);
		props.put(SettingsStore2.strings[242], false);
		props.put(SettingsStore2.strings[287], true);
		this.defaults.put(SettingsStore2.strings[89], props);

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[104]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[64]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[280]);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[176]);
		props.put(SettingsStore2.strings[131], true);
		props.put(SettingsStore2.strings[242], false);
		props.put(SettingsStore2.strings[287], true);
		this.defaults.put(SettingsStore2.strings[143], props);

		// Unlike most entries, this one carries the provider list and sets the two flags after
		// strings[131] to the opposite of the common pattern (true, then false).
		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[312]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[301]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[274]);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[198]);
		props.put(SettingsStore2.strings[233], SettingsStore2.strings[127]);
		props.put(SettingsStore2.strings[168], someProviders);
		props.put(SettingsStore2.strings[131], false);
		props.put(SettingsStore2.strings[242], true);
		props.put(SettingsStore2.strings[287], false);
		this.defaults.put(SettingsStore2.strings[172], props);

		// Entries built like this carry a selection key (strings[126]) together with an option
		// list (strings[219]) instead of the pair of flags used by the plain entries.
		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[17]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[313]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[29]);
		props.put(SettingsStore2.strings[126], SettingsStore2.strings[180]);
		props.put(SettingsStore2.strings[219], list7);
		props.put(SettingsStore2.strings[131], false);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[141]);
		this.defaults.put(SettingsStore2.strings[68], props);

		// Besides the option list, this entry carries three Double values and an Integer under
		// strings[66], [288], [306] and [101]; other numeric entries below use the same four keys.
		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[1]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[221]);
		props.put(SettingsStore2.strings[314], "");
		props.put(SettingsStore2.strings[126], SettingsStore2.strings[291]);
		// The same list object is placed into this entry and the next one.
		props.put(SettingsStore2.strings[219], list);
		props.put(SettingsStore2.strings[66], 2.0d);
		props.put(SettingsStore2.strings[288], 3.0d);
		props.put(SettingsStore2.strings[306], 0.1d);
		props.put(SettingsStore2.strings[101], 2);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[290]);
		props.put(SettingsStore2.strings[131], true);
		this.defaults.put(SettingsStore2.strings[316], props);

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[213]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[123]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[297]);
		props.put(SettingsStore2.strings[126], SettingsStore2.strings[291]);
		props.put(SettingsStore2.strings[219], list);
		props.put(SettingsStore2.strings[66], -1);
		props.put(SettingsStore2.strings[288], 1.0d);
		props.put(SettingsStore2.strings[306], 0.2d);
		props.put(SettingsStore2.strings[101], 2);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[65]);
		props.put(SettingsStore2.strings[131], false);
		this.defaults.put(SettingsStore2.strings[118], props);

		// This is the first of many entries that share list8 and the selection value strings[211]
		// under the same keys.
		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[128]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[94]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[140]);
		props.put(SettingsStore2.strings[126], SettingsStore2.strings[211]);
		props.put(SettingsStore2.strings[219], list8);
		props.put(SettingsStore2.strings[131], false);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[308]);
		this.defaults.put(SettingsStore2.strings[169], props);

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[147]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[19]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[182]);
		props.put(SettingsStore2.strings[126], SettingsStore2.strings[58]);
		props.put(SettingsStore2.strings[219], list9);
		props.put(SettingsStore2.strings[131], false);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[8]);
		this.defaults.put(SettingsStore2.strings[109], props);

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[20]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[148]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[243]);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[67]);
		props.put(SettingsStore2.strings[131], true);
		props.put(SettingsStore2.strings[242], false);
		props.put(SettingsStore2.strings[287], true);
		this.defaults.put(SettingsStore2.strings[260], props);

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[114]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[121]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[98]);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[250]);
		props.put(SettingsStore2.strings[131], true);
		props.put(SettingsStore2.strings[242], false);
		props.put(SettingsStore2.strings[287], true);
		this.defaults.put(SettingsStore2.strings[250], props);

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[88]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[282]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[132]);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[132]);
		props.put(SettingsStore2.strings[131], true);
		props.put(SettingsStore2.strings[242], false);
		props.put(SettingsStore2.strings[287], true);
		this.defaults.put(SettingsStore2.strings[281], props);

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[315]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[145]);
		props.put(SettingsStore2.strings[314], "");
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[9]);
		props.put(SettingsStore2.strings[131], true);
		props.put(SettingsStore2.strings[242], false);
		props.put(SettingsStore2.strings[287], true);
		this.defaults.put(SettingsStore2.strings[83], props);

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[161]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[149]);
		props.put(SettingsStore2.strings[314], "");
		props.put(SettingsStore2.strings[126], SettingsStore2.strings[254]);
		props.put(SettingsStore2.strings[219], onlineProviders);
		props.put(SettingsStore2.strings[131], false);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[42]);
		this.defaults.put(SettingsStore2.strings[298], props);

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[264]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[186]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[18]);
		props.put(SettingsStore2.strings[66], 0.0d);
		props.put(SettingsStore2.strings[288], 20.0d);
		props.put(SettingsStore2.strings[306], 2.0d);
		props.put(SettingsStore2.strings[101], 1);
		props.put(SettingsStore2.strings[126], SettingsStore2.strings[53]);
		props.put(SettingsStore2.strings[219], list5);
		props.put(SettingsStore2.strings[131], false);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[248]);
		this.defaults.put(SettingsStore2.strings[76], props);

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[223]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[115]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[193]);
		props.put(SettingsStore2.strings[66], 0.5d);
		props.put(SettingsStore2.strings[288], 0.9d);
		props.put(SettingsStore2.strings[306], 0.1d);
		props.put(SettingsStore2.strings[101], 3);
		props.put(SettingsStore2.strings[131], false);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[43]);
		this.defaults.put(SettingsStore2.strings[292], props);

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[156]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[138]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[84]);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[84]);
		props.put(SettingsStore2.strings[131], true);
		props.put(SettingsStore2.strings[242], false);
		props.put(SettingsStore2.strings[287], true);
		this.defaults.put(SettingsStore2.strings[170], props);

		// Some entries, starting here, add a fourth flag under strings[273] to the common pattern.
		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[256]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[105]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[236]);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[189]);
		props.put(SettingsStore2.strings[131], true);
		props.put(SettingsStore2.strings[242], false);
		props.put(SettingsStore2.strings[287], true);
		props.put(SettingsStore2.strings[273], true);
		this.defaults.put(SettingsStore2.strings[155], props);

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[194]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[44]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[112]);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[277]);
		props.put(SettingsStore2.strings[131], true);
		props.put(SettingsStore2.strings[242], false);
		props.put(SettingsStore2.strings[287], true);
		props.put(SettingsStore2.strings[273], true);
		this.defaults.put(SettingsStore2.strings[209], props);

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[218]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[171]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[137]);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[48]);
		props.put(SettingsStore2.strings[131], true);
		props.put(SettingsStore2.strings[242], false);
		props.put(SettingsStore2.strings[287], true);
		props.put(SettingsStore2.strings[273], true);
		this.defaults.put(SettingsStore2.strings[137], props);

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[50]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[49]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[177]);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[134]);
		props.put(SettingsStore2.strings[131], true);
		props.put(SettingsStore2.strings[242], false);
		props.put(SettingsStore2.strings[287], true);
		props.put(SettingsStore2.strings[273], true);
		this.defaults.put(SettingsStore2.strings[177], props);

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[52]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[107]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[117]);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[32]);
		props.put(SettingsStore2.strings[131], true);
		props.put(SettingsStore2.strings[242], false);
		props.put(SettingsStore2.strings[287], true);
		props.put(SettingsStore2.strings[273], true);
		this.defaults.put(SettingsStore2.strings[117], props);

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[74]);
		props.put(SettingsStore2.strings[35], "");
		props.put(SettingsStore2.strings[314], "");
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[23]);
		props.put(SettingsStore2.strings[131], false);
		props.put(SettingsStore2.strings[242], false);
		props.put(SettingsStore2.strings[287], true);
		props.put(SettingsStore2.strings[273], true);
		this.defaults.put(SettingsStore2.strings[106], props);

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[238]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[45]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[133]);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[41]);
		props.put(SettingsStore2.strings[131], true);
		props.put(SettingsStore2.strings[242], false);
		props.put(SettingsStore2.strings[287], true);
		props.put(SettingsStore2.strings[273], true);
		this.defaults.put(SettingsStore2.strings[14], props);

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[164]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[28]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[214]);
		props.put(SettingsStore2.strings[66], 0.0d);
		props.put(SettingsStore2.strings[288], 20.0d);
		props.put(SettingsStore2.strings[306], 2.0d);
		props.put(SettingsStore2.strings[101], 1);
		props.put(SettingsStore2.strings[126], SettingsStore2.strings[207]);
		props.put(SettingsStore2.strings[219], list4);
		props.put(SettingsStore2.strings[131], false);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[36]);
		this.defaults.put(SettingsStore2.strings[305], props);

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[234]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[81]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[120]);
		props.put(SettingsStore2.strings[126], SettingsStore2.strings[211]);
		props.put(SettingsStore2.strings[219], list8);
		props.put(SettingsStore2.strings[131], false);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[15]);
		this.defaults.put(SettingsStore2.strings[296], props);

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[258]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[103]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[124]);
		props.put(SettingsStore2.strings[131], true);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[224]);
		this.defaults.put(SettingsStore2.strings[230], props);

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[310]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[246]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[190]);
		props.put(SettingsStore2.strings[131], true);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[178]);
		this.defaults.put(SettingsStore2.strings[178], props);

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[146]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[21]);
		props.put(SettingsStore2.strings[314], "");
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[196]);
		props.put(SettingsStore2.strings[131], true);
		props.put(SettingsStore2.strings[242], false);
		props.put(SettingsStore2.strings[287], true);
		this.defaults.put(SettingsStore2.strings[39], props);

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[283]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[79]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[3]);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[205]);
		props.put(SettingsStore2.strings[131], true);
		props.put(SettingsStore2.strings[242], false);
		props.put(SettingsStore2.strings[287], true);
		this.defaults.put(SettingsStore2.strings[135], props);

		// list2 is shared with a later entry that uses the same four numeric keys with different
		// values.
		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[239]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[229]);
		props.put(SettingsStore2.strings[314], "");
		props.put(SettingsStore2.strings[126], SettingsStore2.strings[116]);
		props.put(SettingsStore2.strings[219], list2);
		props.put(SettingsStore2.strings[66], 5000.0d);
		props.put(SettingsStore2.strings[288], 10000.0d);
		props.put(SettingsStore2.strings[306], 1000.0d);
		props.put(SettingsStore2.strings[101], 0);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[93]);
		props.put(SettingsStore2.strings[131], true);
		this.defaults.put(SettingsStore2.strings[82], props);

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[10]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[85]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[59]);
		props.put(SettingsStore2.strings[126], SettingsStore2.strings[12]);
		props.put(SettingsStore2.strings[219], wordnetProviders);
		props.put(SettingsStore2.strings[131], false);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[253]);
		this.defaults.put(SettingsStore2.strings[33], props);

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[174]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[294]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[30]);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[125]);
		props.put(SettingsStore2.strings[131], true);
		props.put(SettingsStore2.strings[242], false);
		props.put(SettingsStore2.strings[287], true);
		this.defaults.put(SettingsStore2.strings[111], props);

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[151]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[200]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[217]);
		props.put(SettingsStore2.strings[66], 10000.0d);
		props.put(SettingsStore2.strings[288], 50000.0d);
		props.put(SettingsStore2.strings[306], 10000.0d);
		props.put(SettingsStore2.strings[101], 0);
		props.put(SettingsStore2.strings[126], SettingsStore2.strings[40]);
		props.put(SettingsStore2.strings[131], false);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[129]);
		this.defaults.put(SettingsStore2.strings[162], props);

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[6]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[226]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[206]);
		props.put(SettingsStore2.strings[126], SettingsStore2.strings[211]);
		props.put(SettingsStore2.strings[219], list8);
		props.put(SettingsStore2.strings[131], false);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[56]);
		this.defaults.put(SettingsStore2.strings[62], props);

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[231]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[299]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[71]);
		props.put(SettingsStore2.strings[126], SettingsStore2.strings[211]);
		props.put(SettingsStore2.strings[219], list8);
		props.put(SettingsStore2.strings[131], false);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[210]);
		this.defaults.put(SettingsStore2.strings[311], props);

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[179]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[77]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[185]);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[185]);
		props.put(SettingsStore2.strings[131], true);
		props.put(SettingsStore2.strings[242], false);
		props.put(SettingsStore2.strings[287], true);
		props.put(SettingsStore2.strings[273], true);
		this.defaults.put(SettingsStore2.strings[203], props);

		// This entry and the next share list6 and the selection value strings[37], and they carry
		// identical numeric values.
		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[275]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[220]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[175]);
		props.put(SettingsStore2.strings[126], SettingsStore2.strings[37]);
		props.put(SettingsStore2.strings[219], list6);
		props.put(SettingsStore2.strings[66], 50.0d);
		props.put(SettingsStore2.strings[288], 200.0d);
		props.put(SettingsStore2.strings[306], 1.0d);
		props.put(SettingsStore2.strings[101], 2);
		props.put(SettingsStore2.strings[131], false);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[215]);
		this.defaults.put(SettingsStore2.strings[262], props);

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[269]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[22]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[163]);
		props.put(SettingsStore2.strings[126], SettingsStore2.strings[37]);
		props.put(SettingsStore2.strings[219], list6);
		props.put(SettingsStore2.strings[66], 50.0d);
		props.put(SettingsStore2.strings[288], 200.0d);
		props.put(SettingsStore2.strings[306], 1.0d);
		props.put(SettingsStore2.strings[101], 2);
		props.put(SettingsStore2.strings[131], false);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[80]);
		this.defaults.put(SettingsStore2.strings[157], props);

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[27]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[278]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[302]);
		props.put(SettingsStore2.strings[219], allProviders);
		props.put(SettingsStore2.strings[126], SettingsStore2.strings[113]);
		props.put(SettingsStore2.strings[131], false);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[38]);
		this.defaults.put(SettingsStore2.strings[91], props);

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[152]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[86]);
		props.put(SettingsStore2.strings[314], "");
		props.put(SettingsStore2.strings[126], SettingsStore2.strings[116]);
		props.put(SettingsStore2.strings[219], list2);
		props.put(SettingsStore2.strings[66], 2000.0d);
		props.put(SettingsStore2.strings[288], 80000.0d);
		props.put(SettingsStore2.strings[306], 1000.0d);
		props.put(SettingsStore2.strings[101], 0);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[73]);
		props.put(SettingsStore2.strings[131], true);
		this.defaults.put(SettingsStore2.strings[249], props);

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[181]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[24]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[237]);
		props.put(SettingsStore2.strings[126], SettingsStore2.strings[247]);
		props.put(SettingsStore2.strings[66], 0.0d);
		props.put(SettingsStore2.strings[288], 200.0d);
		props.put(SettingsStore2.strings[306], 20.0d);
		props.put(SettingsStore2.strings[101], 1);
		props.put(SettingsStore2.strings[219], list3);
		props.put(SettingsStore2.strings[131], false);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[54]);
		this.defaults.put(SettingsStore2.strings[0], props);

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[90]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[199]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[266]);
		props.put(SettingsStore2.strings[126], SettingsStore2.strings[211]);
		props.put(SettingsStore2.strings[219], list8);
		props.put(SettingsStore2.strings[131], false);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[75]);
		this.defaults.put(SettingsStore2.strings[16], props);

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[69]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[122]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[142]);
		props.put(SettingsStore2.strings[126], SettingsStore2.strings[211]);
		props.put(SettingsStore2.strings[219], list8);
		props.put(SettingsStore2.strings[131], false);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[92]);
		this.defaults.put(SettingsStore2.strings[241], props);

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[268]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[57]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[167]);
		props.put(SettingsStore2.strings[126], SettingsStore2.strings[211]);
		props.put(SettingsStore2.strings[219], list8);
		props.put(SettingsStore2.strings[131], false);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[204]);
		this.defaults.put(SettingsStore2.strings[158], props);

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[265]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[25]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[26]);
		props.put(SettingsStore2.strings[126], SettingsStore2.strings[211]);
		props.put(SettingsStore2.strings[219], list8);
		props.put(SettingsStore2.strings[131], false);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[7]);
		this.defaults.put(SettingsStore2.strings[307], props);

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[78]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[261]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[284]);
		props.put(SettingsStore2.strings[126], SettingsStore2.strings[211]);
		props.put(SettingsStore2.strings[219], list8);
		props.put(SettingsStore2.strings[131], false);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[100]);
		this.defaults.put(SettingsStore2.strings[130], props);

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[191]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[187]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[227]);
		props.put(SettingsStore2.strings[126], SettingsStore2.strings[211]);
		props.put(SettingsStore2.strings[219], list8);
		props.put(SettingsStore2.strings[131], false);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[255]);
		this.defaults.put(SettingsStore2.strings[245], props);

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[240]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[31]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[192]);
		props.put(SettingsStore2.strings[126], SettingsStore2.strings[211]);
		props.put(SettingsStore2.strings[219], list8);
		props.put(SettingsStore2.strings[131], false);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[304]);
		this.defaults.put(SettingsStore2.strings[216], props);

		// This entry puts no flag of its own under strings[287]; only strings[131] is set on
		// props.
		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[285]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[150]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[110]);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[293]);
		props.put(SettingsStore2.strings[131], true);
		// this flag goes into the first table, not into props
		firstProps.put(SettingsStore2.strings[287], true);
		this.defaults.put(SettingsStore2.strings[96], props);

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[97]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[232]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[251]);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[173]);
		props.put(SettingsStore2.strings[131], true);
		// this flag goes into the first table, not into props
		firstProps.put(SettingsStore2.strings[287], true);
		this.defaults.put(SettingsStore2.strings[173], props);

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[259]);
		props.put(SettingsStore2.strings[35], SettingsStore2.strings[34]);
		props.put(SettingsStore2.strings[314], SettingsStore2.strings[4]);
		props.put(SettingsStore2.strings[126], SettingsStore2.strings[211]);
		props.put(SettingsStore2.strings[219], list8);
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[108]);
		props.put(SettingsStore2.strings[131], false);
		this.defaults.put(SettingsStore2.strings[197], props);

		props = new Hashtable();
		props.put(SettingsStore2.strings[309], SettingsStore2.strings[13]);
		props.put(SettingsStore2.strings[35], "");
		props.put(SettingsStore2.strings[314], "");
		props.put(SettingsStore2.strings[272], SettingsStore2.strings[184]);
		props.put(SettingsStore2.strings[131], true);
		props.put(SettingsStore2.strings[242], false);
		props.put(SettingsStore2.strings[287], true);
		this.defaults.put(SettingsStore2.strings[55], props);

	}

	/**
	 * Replaces the whole saved table with each descriptor's save() output, keyed by desc.name;
	 * with duplicate names the later descriptor wins. An empty Vector empties the table, so
	 * saveToFile deletes the file. A null argument changes nothing. The passed descriptors are not
	 * kept: loadEntries builds new ones from the saved tables.
	 */
	public void replaceSavedEntries(Vector savedEntries) {
		if (savedEntries == null)
			return;
		this.savedSettings = new Hashtable();
		for (int i = 0; i < savedEntries.size(); i++) {
			ModelDescriptor desc = (ModelDescriptor) savedEntries.get(i);
			this.savedSettings.put(desc.name, desc.save());
		}

		// Rebuilds the entries before writing, so the in-memory state matches what goes to disk.
		this.loadEntries();
		this.saveToFile();
	}

	/**
	 * Adds or replaces one saved table, using the name read from its own strings[286] field; a
	 * table without that field is ignored. A name that matches a default is still stored and
	 * written, but loadEntries skips it.
	 */
	public void putSavedEntry(Hashtable data) {
		String key = SettingsUtil.getString(data, SettingsStore2.strings[286],
				(String) null);
		if (key == null)
			return;
		if (this.savedSettings == null)
			this.savedSettings = new Hashtable();
		this.savedSettings.put(key, data);
		this.loadEntries();
		this.saveToFile();
	}

	/**
	 * Writes the saved table to filePath, or deletes the file when there is nothing to keep. Write
	 * and delete failures are swallowed, so callers get no signal that the file is out of date.
	 */
	public void saveToFile() {
		if (this.savedSettings == null || this.savedSettings.size() == 0) {
			try {
				File f = new File(this.filePath);
				f.delete();
			} catch (Exception e) {
			}
			return;
		}

		try {
			FileWriter w = new FileWriter(this.filePath);
			BufferedWriter b = new BufferedWriter(w);
			// A header line with AppConfig.encoding appended is written before the table body.
			b.write(SettingsStore2.strings[222] + AppConfig.encoding);
			TextDataFile.writeTable(b, this.savedSettings);
			b.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Returns the descriptor stored under key, or null. Hashtable.get throws on a null key, and
	 * the access also throws when entries is null; both are caught and give null.
	 */
	public ModelDescriptor getEntry(String key) {
		ModelDescriptor entry = null;

		try {
			entry = (ModelDescriptor) this.entries.get(key);
		} catch (Exception e) {
			entry = null;
		}

		return entry;
	}

	/**
	 * Returns entry names filtered by the hidden flag: visible (default) names when getVisible is
	 * set and saved names when getHidden is set, each group sorted, visible first. For example,
	 * defaults a and c with saved b give [a, c, b] when both flags are true. The result is null,
	 * not empty, when nothing matches, including when both flags are false.
	 */
	public Vector getEntryNames(boolean getVisible, boolean getHidden) {
		Vector result = null;
		Vector visibleList = null;
		Vector hiddenList = null;

		for (int i = 0; i < this.entryNames.size(); i++) {
			String key = (String) this.entryNames.get(i);
			// Each name in entryNames is expected to be in entries; a missing one would give a
			// null desc here.
			ModelDescriptor desc = (ModelDescriptor) this.entries.get(key);
			if (getVisible && !desc.hidden) {
				if (visibleList == null)
					visibleList = new Vector();

				// The descriptor's own name is collected rather than the key. getEntries looks
				// these names up in entries again, so they are expected to match the keys.
				visibleList.add(desc.name);
			} else if (getHidden && desc.hidden) {
				if (hiddenList == null)
					hiddenList = new Vector();

				hiddenList.add(desc.name);
			}
		}

		visibleList = SettingsUtil.sort(visibleList);
		hiddenList = SettingsUtil.sort(hiddenList);

		// visible names come first, then the hidden ones
		if (visibleList != null) {
			for (int i = 0; i < visibleList.size(); i++) {
				String key = (String) visibleList.get(i);
				if (result == null)
					result = new Vector();
				result.add(key);
			}
		}

		if (hiddenList != null) {
			for (int i = 0; i < hiddenList.size(); i++) {
				String key = (String) hiddenList.get(i);
				if (result == null)
					result = new Vector();
				result.add(key);
			}
		}

		return result;
	}

	/**
	 * Returns descriptors in the same order getEntryNames gives, or null when no name matches. A
	 * listed name absent from entries would add a null element.
	 */
	public Vector getEntries(boolean getVisible, boolean getHidden) {
		Vector result = null;
		Vector names = this.getEntryNames(getVisible, getHidden);
		if (names == null) {
			return null;
		}

		for (int i = 0; i < names.size(); i++) {
			String name = (String) names.get(i);
			ModelDescriptor desc = (ModelDescriptor) this.entries.get(name);
			if (result == null) {
				result = new Vector();
			}

			result.add(desc);
		}

		return result;
	}

	/**
	 * Calls loadOperators on every current descriptor, visible or hidden. Because loadEntries
	 * replaces all descriptors, a later rebuild discards what this did.
	 */
	public void resetEntries() {
		for (int i = 0; i < this.entryNames.size(); i++) {
			String key = (String) this.entryNames.get(i);
			ModelDescriptor desc = (ModelDescriptor) this.entries.get(key);
			desc.loadOperators();
		}
	}

	/**
	 * Collects the source of every entry, sorted, keeping duplicates. Returns null when there are
	 * no entries.
	 */
	public Vector getKeys() {
		Vector keys = null;
		for (int i = 0; i < this.entryNames.size(); i++) {
			String key = (String) this.entryNames.get(i);
			ModelDescriptor desc = (ModelDescriptor) this.entries.get(key);
			if (keys == null)
				keys = new Vector();
			keys.add(desc.source);
		}

		if (keys == null) {
			return null;
		}

		return SettingsUtil.sort(keys);
	}

	/**
	 * Returns the source of the named entry. For an unknown name the lookup yields null and the
	 * dereference throws, so the name itself comes back: getKey("x") gives "x".
	 */
	public String getKey(String name) {
		ModelDescriptor desc = null;

		try {
			desc = (ModelDescriptor) this.entries.get(name);
			return desc.source;
		} catch (Exception e) {
			return name;
		}
	}

	/**
	 * Returns the descriptor's shortName(), falling back to the given name when the entry is
	 * unknown or the call fails.
	 */
	public String getValue(String name) {
		ModelDescriptor desc = null;
		try {
			desc = (ModelDescriptor) this.entries.get(name);
			return desc.shortName();
		} catch (Exception e) {
			return name;
		}
	}

	/**
	 * Returns the descriptor's label, which can itself be null. An unknown name returns the name.
	 */
	public String getLabel(String name) {
		ModelDescriptor desc = null;

		try {
			desc = (ModelDescriptor) this.entries.get(name);
			return desc.label;
		} catch (Exception e) {
			return name;
		}
	}

	/**
	 * Gathers the distinct non-null labels of the visible entries, then sorts them with
	 * SettingsUtil.sortStrings. Returns null only when the store was never loaded.
	 */
	public Vector getResolvers() {
		if (this.entryNames == null) {
			return null;
		}

		Vector allList = new Vector();
		Vector visibleEntries = this.getEntries(true, false);
		for (int i = 0; i < visibleEntries.size(); i++) {
			ModelDescriptor desc = (ModelDescriptor) visibleEntries.get(i);
			if (desc.label != null && !allList.contains(desc.label)) {
				allList.add(desc.label);
			}
		}

		allList = SettingsUtil.sortStrings(allList, true);
		return allList;
	}

	/**
	 * Returns the descriptor's items list itself, or null for an unknown name.
	 */
	public Vector getOptions(String name) {
		ModelDescriptor desc = null;

		try {
			desc = (ModelDescriptor) this.entries.get(name);
			return desc.items;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Returns the descriptor's description, or the name when the entry is unknown.
	 */
	public String getDescription(String name) {
		ModelDescriptor desc = null;

		try {
			desc = (ModelDescriptor) this.entries.get(name);
			return desc.description;
		} catch (Exception e) {
			return name;
		}
	}

	/**
	 * Reports the descriptor's locked field, not its hidden field. Unknown names report false,
	 * which shouldStore relies on to allow storing.
	 */
	public boolean isHidden(String name) {
		ModelDescriptor desc = null;

		try {
			desc = (ModelDescriptor) this.entries.get(name);
			return desc.locked;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Reports the hidden field, which loadEntries sets true only for entries built from saved
	 * tables. Unknown names report false.
	 */
	public boolean isUserSet(String name) {
		ModelDescriptor desc = null;

		try {
			desc = (ModelDescriptor) this.entries.get(name);
			return desc.hidden;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Tries an exact match first and then a case-insensitive scan, so "Foo" is found when only
	 * "foo" exists. It returns false before any load.
	 */
	public boolean hasEntryIgnoreCase(String name) {
		if (this.entryNames == null) {
			return false;
		}

		if (this.entryNames.contains(name)) {
			return true;
		}

		for (int i = 0; i < this.entryNames.size(); i++) {
			if (((String) this.entryNames.get(i)).equalsIgnoreCase(name)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Maps a source back to its entry name through keyToName. An input that is not a known source
	 * is returned unchanged, so an entry name passes straight through.
	 */
	public String lookupName(String name) {
		return SettingsUtil.getString(this.keyToName, name, name);
	}

	/**
	 * Accepts either a source or an entry name: lookupName turns a known source into its name, and
	 * getOptions then returns that entry's items or null.
	 */
	public Vector getOptionsForKey(String name) {
		return this.getOptions(this.lookupName(name));
	}

	/**
	 * Splits a value into the items found between an opening and a closing marker, taking text
	 * from one character past the opening marker up to the closing one. It then resumes the search
	 * after the closing marker. Repeated items are kept once, a search that finds either marker
	 * missing stops the scan, and an empty result becomes null.
	 */
	public static Vector parseList(String qValue) {
		if (qValue != null && (qValue.contains("") || qValue.contains(""))) {
			int pos = 0;
			int start = -1;
			int end = -1;
			Vector list = new Vector();
			while (pos < qValue.length()) {
				start = qValue.indexOf("", pos);
				end = qValue.indexOf("", pos);
				if (start < 0 || end < 0) {
					break;
				}

				String item = qValue.substring(start + 1, end);
				if (!list.contains(item))
					list.add(item);

				pos = end + 1;
			}

			if (list.size() == 0) {
				list = null;
			}

			return list;
		}

		return null;
	}
	/**
	 * The table that every key, name and text value in this class indexes into. Any index used
	 * must be below the 317 slots it is built with.
	 */
	private static final String[] strings;
	static {
		// decodes the string table from its encoded blocks
		String[] strArray = new String[317];
		// strIdx is the next free slot. Each decoded token fills exactly one slot, in order.
		int strIdx = 0;
		String strBlob = "";
		int strLen = "".length();
		// Length of the first token of the first blob. Each later token's length is read from the
		// single character that follows the token before it.
		int bytesRead = 11;
		int i = -1;
		decode:
		while (true) {
			// A zero-length blob ends decoding and publishes the table as filled so far.
			if (strLen == 0) { strings = strArray; break; }
			// Outer mask value for tokens of the first blob. The second blob switches it to 24
			// further down.
			int xorKey = 108;
			i++;
			// i was advanced one past the length character, so the token starts right after it and
			// spans bytesRead characters.
			String token = strBlob.substring(i, i + bytesRead);
			int flag = -1;
			while (true) {
				char[] raw = token.toCharArray();
				int rawLen = raw.length;

				int offset = 0;
				// the first char is always decoded, even for tokens of length one or less
				do {
					int key;
					// The inner mask cycles through seven values by character position, so
					// position 7 reuses the value for position 0.
					switch (offset % 7) {
					case 0:
						key = 59;
						break;
					case 1:
						key = 47;
						break;
					case 2:
						key = 30;
						break;
					case 3:
						key = 6;
						break;
					case 4:
						key = 17;
						break;
					case 5:
						key = 47;
						break;
					default:
						key = 118;
						break;
					}
					// Each character is XOR-ed with the outer value combined with the positional
					// value. Applying the same mask again would restore the input.
					raw[offset] = (char) (raw[offset] ^ (xorKey ^ key));
					offset++;
				} while (offset < rawLen);
				// Interning makes equal decoded strings share one instance.
				String decoded = new String(raw).intern();

				// flag is -1 for the first blob, which uses the default branch, and 0 for the
				// second. Only the second blob's end publishes the table and leaves the loop.
				switch (flag) {
				case 0:
					strArray[strIdx++] = decoded;
					// Moves past the token to the length character of the next token, if any
					// remains in the blob.
					if ((i += bytesRead) < strLen) {
						bytesRead = strBlob.charAt(i);
						break;
					}
					strings = strArray;
					break decode;
				default:
					strArray[strIdx++] = decoded;
					if ((i += bytesRead) < strLen) {
						bytesRead = strBlob.charAt(i);
						continue decode;
					}
					// When the first blob is exhausted, the state is reset for the second blob: a
					// new source, a first token of ten characters, and a start position that the
					// increment below turns into zero.
					strBlob = "";
					strLen = "".length();
					bytesRead = 10;
					i = -1;
					break;
				}
				// The second blob is decoded with a different outer value and stays in this inner
				// loop instead of returning to the outer one.
				xorKey = 24;
				i++;
				token = strBlob.substring(i, i + bytesRead);
				flag = 0;
			}
		}
	}

	/** The scale the named model is read with by default, as text; null for an unknown model. */
	public String getDefaultScaling(String name) {
		try {
			// Formats the descriptor's scale with SettingsUtil.format. An unknown name makes the
			// dereference throw, and the catch turns that into null.
			return SettingsUtil.format(((ModelDescriptor) this.entries.get(name)).scale);
		} catch (Exception e) {
			return null;
		}
	}

	/** Whether the settings of a preset may be kept under its name: not for a locked entry. */
	public boolean shouldStore(String name) {
		// A null name is refused before the lookup. An unknown name counts as unlocked and may be
		// stored.
		return name != null && !isHidden(name);
	}

	/** Keeps the settings of a preset under its name, until they are committed. */
	public void keepSettings(String name, Hashtable data) {
		// Changes only the in-memory table: entries stay as they were and nothing is written until
		// commitSettings runs. Hashtable.put throws on a null name or null data.
		if (this.savedSettings == null)
			this.savedSettings = new Hashtable();
		this.savedSettings.put(name, data);
	}

	/** Takes the kept settings into the entries and writes them to the file. */
	public void commitSettings() {
		// Rebuilds first so entries reflect the kept tables, then writes them. An empty saved
		// table deletes the file instead.
		this.loadEntries();
		this.saveToFile();
	}
}
