/**
 * Passes a fixed text, unmasked once at class load, with the action's owner to
 * MainMenuBar4.callShowHelp, and swallows any exception.
 */
class DecodedTextTask implements Runnable {

	final ShowStatsAction action;

	DecodedTextTask(ShowStatsAction a) {
		this.action = a;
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
					key = 60;
					break;
				case 1:
					key = 122;
					break;
				case 2:
					key = 29;
					break;
				case 3:
					key = 101;
					break;
				case 4:
					key = 32;
					break;
				case 5:
					key = 72;
					break;
				default:
					key = 80;
					break;
			}
			// Each char is XORed with 29 XOR the key chosen by i % 7, so the keys repeat every
			// seven chars, and the result is interned.
			chars[i] = (char) (chars[i] ^ (29 ^ key));
			i++;
		} while (i < chars.length);
		return new String(chars).intern();
	}
	
	public void run() {
		try {
			MainMenuBar4.callShowHelp(ShowStatsAction.getOwner(action), text);
		} catch(Exception e) {}
	}
}
