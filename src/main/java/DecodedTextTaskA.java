/**
 * Passes a fixed text, unmasked once at class load, with EditorOwnerA's target to
 * EditorMenuBar.logMessageFor, and swallows any exception.
 */
class DecodedTextTaskA implements Runnable {

	final EditorOwnerA editor;

	DecodedTextTaskA(EditorOwnerA e) {
		this.editor = e;
	}

	private final static String text = decode("");

	// undoes the XOR mask on the stored text
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		int i = 0;
		// The guard keeps the do-while from reading chars[0] when the input has no chars.
		if (chars.length > 0) do {
			int key;
			switch (i % 7) {
				case 0:
					key = 101;
					break;
				case 1:
					key = 46;
					break;
				case 2:
					key = 88;
					break;
				case 3:
					key = 66;
					break;
				case 4:
					key = 24;
					break;
				case 5:
					key = 93;
					break;
				default:
					key = 76;
					break;
			}
			// Each char is XORed with 31 XOR the key chosen by i % 7, so the keys repeat every
			// seven chars, and the result is interned.
			chars[i] = (char) (chars[i] ^ (31 ^ key));
			i++;
		} while (i < chars.length);
		return new String(chars).intern();
	}
	
	public void run() {
		try {
			EditorMenuBar.logMessageFor(EditorOwnerA.getTarget(editor), text);
		} catch(Exception e) {}
	}
}
