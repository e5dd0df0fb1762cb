import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action whose every invocation calls ToolBarPanel.fireReload on its panel; the event is not used.
 */
class PrevPageAction extends AbstractAction {

    final ToolBarPanel owner;

    PrevPageAction(ToolBarPanel panel) {

        super();

        this.owner = panel;
    }

    public void actionPerformed(ActionEvent event) {
        ToolBarPanel.fireReload(this.owner);
    }
}
