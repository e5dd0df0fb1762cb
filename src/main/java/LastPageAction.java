/*
 * Action whose every invocation calls ToolBarPanel.fireDelete on its panel; the event is not used.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class LastPageAction extends AbstractAction {

    final ToolBarPanel owner;

    LastPageAction(ToolBarPanel panel) {

        super();

        this.owner = panel;
    }

    public void actionPerformed(ActionEvent event) {
        ToolBarPanel.fireDelete(this.owner);
    }
}
