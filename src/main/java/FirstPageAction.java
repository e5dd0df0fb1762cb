/*
 * Action whose every invocation calls ToolBarPanel.fireDuplicate on its panel; the event is not
 * used.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FirstPageAction extends AbstractAction {

    final ToolBarPanel owner;

    FirstPageAction(ToolBarPanel panel) {

        super();

        this.owner = panel;
    }

    public void actionPerformed(ActionEvent event) {
        ToolBarPanel.fireDuplicate(this.owner);
    }
}
