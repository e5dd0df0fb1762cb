/*
 * Listens to every property change of the pane it is added to, but calls the owner's updateStatus
 * only for the divider location and ignores all other properties.
 */
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JSplitPane;

/** Updates the main window's status line, which shows the divider's place, when the divider is moved. */
class SplitListener implements PropertyChangeListener {
    final MainFrame3 owner;

    SplitListener(MainFrame3 owner) {
        super();
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent e) {
        if (JSplitPane.DIVIDER_LOCATION_PROPERTY.equals(e.getPropertyName())) owner.updateStatus();
    }
}
