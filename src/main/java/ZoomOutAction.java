import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action whose every invocation calls ToolBarPanel.fireNothingAlt on its panel; the event is not
 * used.
 */
class ZoomOutAction extends AbstractAction {

    final ToolBarPanel owner;

    ZoomOutAction(ToolBarPanel panel) {

        super();

        this.owner = panel;
    }

    public void actionPerformed(ActionEvent event) {
        ToolBarPanel.fireNothingAlt(this.owner);
    }
}
