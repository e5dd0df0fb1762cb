/*
 * Loads a named, categorized formula from a settings hashtable, rewrites its source text through
 * an alias table, and evaluates it as a compiled script against numeric variable values. load sets
 * the fields first, then derives the expression and the variable list from source; evaluate
 * compiles lazily on its first call and needs both. Failures while preparing, compiling or running
 * end in AppConfig.noValue instead of an exception. Settings keys, the engine name and the
 * replacement pairs all come from the strings table filled at class initialization.
 */
import java.util.Hashtable;
import java.util.Vector;

import javax.script.Bindings;
import javax.script.Compilable;
import javax.script.CompiledScript;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

public class ScriptFormula {
	public String name;
	public String category;
	public String source;
	public String description;

	String expression;
	Vector variables;
	CompiledScript compiled;


	/**
	 * Order matters: source must be assigned before prepareExpression and parseVariables, since
	 * both read it.
	 */
	public void load(Hashtable hashtable) {
		category = SettingsUtil.getString(hashtable, strings[38], (String) null);
		name = SettingsUtil.getString(hashtable, strings[13], (String) null);
		source = SettingsUtil.getString(hashtable, strings[20], (String) null);
		description = SettingsUtil.getString(hashtable, strings[14], "");
		prepareExpression();
		parseVariables();
	}

	/**
	 * Only the four public fields are written; expression, variables and compiled are rebuilt by
	 * load.
	 */
	public Hashtable toHashtable() {
		Hashtable hashtable = new Hashtable();
		SettingsUtil.putValue(hashtable, strings[0], name);
		SettingsUtil.putValue(hashtable, strings[5], source);
		SettingsUtil.putValue(hashtable, strings[22], category);
		SettingsUtil.putValue(hashtable, strings[8], description);
		return hashtable;
	}

	public boolean isCompiled() {
		if (compiled != null) return true;
		else return false;
	}

	/**
	 * Any exception while copying or expanding leaves expression null, so a later compile fails
	 * inside its try and compiled stays null.
	 */
	public void prepareExpression() {
		try {
			// create expression string
			this.expression = (String) SettingsUtil.copy(source);
			this.expression = expandAliases(expression);
		} catch (Exception e) {
			expression = null;
		}
	}

	private void parseVariables() {
		this.variables = SettingsStore2.parseList(source);
	}

	/**
	 * Each parsed variable is placed in the engine scope as 1.0 before compiling; a null variable
	 * list leaves compiled null.
	 */
	private void compile() {
		compiled = null;

		if (variables == null) return;

		// get script engine
		ScriptEngine engine = new ScriptEngineManager()
		.getEngineByName(strings[7]);

		for (int i = 0; i < variables.size(); i++) {
			engine.put((String) variables.get(i), 1.0);
		}

		Compilable compilable = (Compilable) engine;
		// compile expression
		try {
			// The rewritten text is stored back into expression, so later compile calls start from
			// the rewritten form.
			if (expression.contains(strings[18])) {
				expression = expression.replaceAll(strings[4], strings[39]);
			}
			compiled = compilable.compile(expression);
		} catch (Exception e) {
			compiled = null;
		}
	}

	/**
	 * Each call builds fresh bindings from values, so nothing carries over between evaluations;
	 * compilation happens only once, while compiled is null.
	 */
	public double evaluate(Hashtable values) {
		double value = AppConfig.noValue;
		if (values == null) return AppConfig.noValue;

		// compile, if necessary
		if (compiled == null) compile();

		if (!isCompiled()) return AppConfig.noValue;

		// execute expression using a new scope
		try {
			ScriptEngine engine = compiled.getEngine();
			Vector keys = SettingsUtil.keys(values);
			Bindings bindings = engine.createBindings();
			for (int i = 0; i < keys.size(); i++) {
				String key = (String) keys.get(i);
				// If a value comes back null, unboxing throws and the catch turns the result into
				// noValue.
				bindings.put(key, SettingsUtil.getDouble(values, key, (Double) null).doubleValue());
			}
			// A non-Double result fails the cast and gives noValue; a result such as 1/0 gives
			// Infinity, which is also mapped to noValue.
			value = (Double) compiled.eval(bindings);
			if ((Double.isInfinite(value))
					|| (Double.isNaN(value))) value = AppConfig.noValue;
		} catch (Exception e) {
			value = AppConfig.noValue;
		}
		return value;
	}

	/**
	 * Only category and name are compared; source and description are ignored.
	 */
	public boolean matches(ScriptFormula other) {
		if (other == null) return false;
		if (!other.category.equals(this.category))
			return false;
		if (!other.name.equals(this.name))
			return false;
		return true;
	}

	public static String join(String key, String type) {
		return key + "" + type;
	}

	/**
	 * Built from the same two fields that matches compares, category first.
	 */
	public String getKey() {
		return category + "" + name;
	}

	/**
	 * A new table is built on every call, holding 14 key-to-replacement pairs taken from strings.
	 */
	public static Hashtable replacementTable() {
		Hashtable table = new Hashtable();
		table.put(strings[10], 
				strings[17]);
		table.put(strings[21], 
				strings[23]);
		table.put(strings[27], 
				strings[11]);
		table.put(strings[31], 
				strings[6]);
		table.put(strings[9], 
				strings[25]);
		table.put(strings[19], 
				strings[2]);
		table.put(strings[30], 
				strings[36]);
		table.put(strings[28], 
				strings[24]);
		table.put(strings[16], 
				strings[15]);
		table.put(strings[26], 
				strings[3]);
		table.put(strings[35], 
				strings[12]);
		table.put(strings[37], 
				strings[29]);
		table.put(strings[33], 
				strings[34]);
		table.put(strings[1], 
				strings[32]);

		return table;
	}

	/**
	 * Occurrences of AppConfig.userName are removed first; then each table key found in the text,
	 * ignoring case, is replaced with its mapped value, in the order SettingsUtil.keys returns, so
	 * later keys see earlier replacements.
	 */
	public static String expandAliases(String expression) {
		String result = expression;

		result = result.replace(AppConfig.userName, "");
		result = result.replace("", "");
		result = result.replace("", "");
		result = result.replace("", "");

		Hashtable table = ScriptFormula.replacementTable();
		Vector keys = SettingsUtil.keys(table);
		for (int i = 0; i < keys.size(); i++) {
			String key = (String) keys.get(i);

			if (result.toLowerCase().contains(key.toLowerCase())) {
				result = SettingsUtil.replaceText(result, key, 
						SettingsUtil.getString(table, key, key));
			}
		}

		return result;
	}

	/**
	 * Holds 40 text constants used as settings keys, the engine name and replacement pairs; filled
	 * once by the static block below.
	 */
	private static final String[] strings;

	static {
		String decrypted[] = new String[40];
		int decryptedCount = 0;
		String encrypted = "";
		int encryptedLen = encrypted.length();
		char decryptSize = 0x8;
		int encryptedIndex = -0x1;
		outer:
		while (encryptedLen > 0) {
			// Each character is XORed with key ^ mask, where mask cycles through seven values by
			// position; at position 8, 8 % 7 = 1 gives mask 0x74, and with key 0x71 the XOR is
			// 0x05.
			int key = 0x71;
			// read next segment of string
			encryptedIndex++;
			String segment = encrypted.substring(encryptedIndex, encryptedIndex + decryptSize);
			int part = -0x1;
			while (true) {
				// decrypt segment
				char[] chars = segment.toCharArray();
				int pos = 0;
				do {
					int mask;
					switch (pos % 7) {
					case 0: mask = 0x6c; break;
					case 1: mask = 0x74; break;
					case 2: mask = 0x72; break;
					case 3: mask = 0x76; break;
					case 4: mask = 0x77; break;
					case 5: mask = 0x1; break;
					default: mask = 0x52; break;
					}
					chars[pos] = (char) (chars[pos] ^ (key ^ mask));
					pos++;
				} while (pos < chars.length);
				decrypted[decryptedCount++] = new String(chars).intern();

				if (part == 0) {
					// all strings finished?
					if ((encryptedIndex += decryptSize) < encryptedLen) {
						// The character after each segment gives the length of the next segment.
						decryptSize = encrypted.charAt(encryptedIndex);
					} else {
						break outer;
					}
				} else {
					if ((encryptedIndex += decryptSize) < encryptedLen) {
						decryptSize = encrypted.charAt(encryptedIndex);
						continue outer;
					}
					// switch to the second block of strings
					encrypted = "";
					encryptedLen = encrypted.length();
					decryptSize = (char) 5;
					encryptedIndex = -0x1;
				}
				key = 6;
				encryptedIndex++;
				segment = encrypted.substring(encryptedIndex, encryptedIndex + decryptSize);
				part = 0;
			}
		}
		strings = decrypted;
	}

}
