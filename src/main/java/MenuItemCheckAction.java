/*
 * Casts the event source to JCheckBoxMenuItem, so any other source throws ClassCastException, and
 * passes its label text with the owner to MainMenuBar9.runSelectSizeItem.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;

class MenuItemCheckAction extends AbstractAction {
    MenuItemCheckAction(MainMenuBar9 owner) {
        this.owner = owner;
    }

    final MainMenuBar9 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        JCheckBoxMenuItem item = (JCheckBoxMenuItem) event.getSource();
        String text = item.getText();
        MainMenuBar9.runSelectSizeItem(owner, text);
    }
}
