/*
 * Each mouse click on the component it listens to calls handleClick on the model of the
 * ToolBarPanel3 it was given.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickHandler3 extends MouseAdapter {
    final ToolBarPanel3 parent;
    MouseClickHandler3(ToolBarPanel3 okButtonTask) { this.parent = okButtonTask; }

    public void mouseClicked(MouseEvent e) {
        parent.model.handleClick();
    }
}
