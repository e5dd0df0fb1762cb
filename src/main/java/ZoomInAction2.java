import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action whose every invocation calls ToolBarPanel.fireNothing on its panel; the event is not
 * used.
 */
class ZoomInAction2 extends AbstractAction {

    final ToolBarPanel owner;

    ZoomInAction2(ToolBarPanel panel) {

        super();

        this.owner = panel;
    }

    public void actionPerformed(ActionEvent event) {
        ToolBarPanel.fireNothing(this.owner);
    }
}
