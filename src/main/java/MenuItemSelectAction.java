/*
 * Casts the event source to JCheckBoxMenuItem and passes its label text with the owner to
 * MainMenuBar7.invokeSelectSize, skipping the call when the label is null.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;

class MenuItemSelectAction extends AbstractAction {
    MenuItemSelectAction(MainMenuBar7 owner) {
        this.owner = owner;
    }

    final MainMenuBar7 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        JCheckBoxMenuItem item = (JCheckBoxMenuItem) event.getSource();
        String text = item.getText();
        if (text != null) MainMenuBar7.invokeSelectSize(owner, text);
    }
}
