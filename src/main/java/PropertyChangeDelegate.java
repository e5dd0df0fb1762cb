/*
 * Forwards property-change events to the owning GraphDialog's updateStatus, ignoring every event
 * whose property name differs from the name constant.
 */
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PropertyChangeDelegate implements PropertyChangeListener {

	final GraphDialog owner;
	private final static String name = "";
	
	PropertyChangeDelegate(GraphDialog owner) {
		this.owner = owner;
	}
	
	public void propertyChange( PropertyChangeEvent e) {
		if (e.getPropertyName().equals(name))
			owner.updateStatus();
	}

}
