/**
 * Application entry point that opens the main window.
 */
public class WellLog {

	private static int buffer[];

	static {
		if (getBuffer() == null) {
			setBuffer(new int[4]);
		}
	}

	public WellLog() {
	}

	public static void main(String[] args) {
		new MainFrame3();
	}

	/**
	 * @return the buffer
	 */
	public static int[] getBuffer() {
		return buffer;
	}

	/**
	 * @param buffer the buffer to set
	 */
	public static void setBuffer(int buffer[]) {
		WellLog.buffer = buffer;
	}

}
