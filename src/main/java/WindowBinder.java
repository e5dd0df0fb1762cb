/*
 * Registers on the given window a WindowCloser built around the given component.
 */
import java.awt.Component;
import java.awt.Window;

public class WindowBinder {

	public static void bindWindow(Window win, Component comp) {
		win.addWindowListener(new WindowCloser(comp));
	}

}
