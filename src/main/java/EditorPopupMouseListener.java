/*
 * Shows the owner's popup menu where a right-click, button 3, lands, after saving the text pane's
 * selection start and end into the owner's fields. The end is raised to the start when smaller, so
 * the saved range is never reversed, and the menu is enabled once shown. Other buttons and the
 * remaining mouse callbacks do nothing.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class EditorPopupMouseListener implements MouseListener
{
    final EditorPanel owner;
    
    EditorPopupMouseListener(final EditorPanel owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void mouseClicked(final MouseEvent mouseEvent) {
        if (mouseEvent.getButton() == 3) {
            this.owner.selectionStart = this.owner.textPane.getSelectionStart();
            this.owner.selectionEnd = this.owner.textPane.getSelectionEnd();
            if (this.owner.selectionEnd < this.owner.selectionStart) {
                this.owner.selectionEnd = this.owner.selectionStart;
            }
            this.owner.popupMenu.show(mouseEvent.getComponent(), mouseEvent.getX(), mouseEvent.getY());
            this.owner.popupMenu.setEnabled(true);
        }
    }
    
    @Override
    public void mousePressed(final MouseEvent mouseEvent) {
    }
    
    @Override
    public void mouseReleased(final MouseEvent mouseEvent) {
    }
    
    @Override
    public void mouseEntered(final MouseEvent mouseEvent) {
    }
    
    @Override
    public void mouseExited(final MouseEvent mouseEvent) {
    }
}
