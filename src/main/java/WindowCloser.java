/*
 * Sends the window's close request through the button's doClick, so the button's own listeners
 * run. If the component isn't an AbstractButton, closing does nothing here.
 */
import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;

/** Closing the window presses the button bound to it, so the window closes the way that button closes it. */
class WindowCloser extends WindowAdapter {
    final Component component;

    WindowCloser(Component component) {
        this.component = component;
    }

    public void windowClosing(WindowEvent event) {
        if (component instanceof AbstractButton) ((AbstractButton) component).doClick();
    }
}
