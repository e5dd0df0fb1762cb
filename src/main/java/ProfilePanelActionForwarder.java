/*
 * Forwards each action event unchanged to the panel's onSelectionChanged handler; the listener
 * holds only that target.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProfilePanelActionForwarder implements ActionListener
{
    ProfilePanel target;
    
    ProfilePanelActionForwarder(final ProfilePanel target) {
        super();
        this.target = target;
    }
    
    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        this.target.onSelectionChanged(actionEvent);
    }
}
