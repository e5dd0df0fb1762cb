/*
 * Swing action for checkbox menu items that reads the firing item's text and passes it, with its
 * MainMenuBar4 owner, to callSelectSizeItem.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;

class SelectItemAction extends AbstractAction {
    final MainMenuBar4 owner;
 
    SelectItemAction(MainMenuBar4 owner) {
        super();
        this.owner = owner;
    }
    
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        // The cast throws ClassCastException if the source is not a JCheckBoxMenuItem.
        JCheckBoxMenuItem item = (JCheckBoxMenuItem) source;
        String text = item.getText();
        // Items with null text are skipped.
        if (text != null) MainMenuBar4.callSelectSizeItem(owner, text);
    }
}
