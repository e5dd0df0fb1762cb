import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action whose every invocation calls ToolBarPanel.fireEdit on its panel; the event is not used.
 */
class NextPageAction extends AbstractAction {

    final ToolBarPanel owner;

    NextPageAction(ToolBarPanel panel) {

        super();

        this.owner = panel;
    }

    public void actionPerformed(ActionEvent event) {
        ToolBarPanel.fireEdit(this.owner);
    }
}
