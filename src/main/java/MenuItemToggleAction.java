/*
 * Casts the event source to JCheckBoxMenuItem, so any other source throws ClassCastException, and
 * passes its label text with the owner to MainMenuBar8.invokeSelectSize.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;

class MenuItemToggleAction extends AbstractAction {
    MenuItemToggleAction(MainMenuBar8 owner) {
        this.owner = owner;
    }

    final MainMenuBar8 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        JCheckBoxMenuItem item = (JCheckBoxMenuItem) event.getSource();
        String text = item.getText();
        MainMenuBar8.invokeSelectSize(owner, text);
    }
}
