/*
 * Reads the text of the JCheckBoxMenuItem that fired the event and passes it as the menu id to
 * Environment.accessSelectSize. Any other event source fails the cast.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;

class MenuSelectAction extends AbstractAction {
    final Environment frame;

    MenuSelectAction(final Environment f) {
        super();
        frame = f;
    }

    @Override
    public void actionPerformed(final ActionEvent ev) {
        final String menuId = ((JCheckBoxMenuItem) ev.getSource()).getText();
        Environment.accessSelectSize(frame, menuId);
    }
}
