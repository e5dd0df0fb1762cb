import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredActionA extends AbstractAction {
	final Flags owner;

	DeferredActionA(Flags o) {
		super();
		owner = o;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new DeferredActionATask(this));
	} // public void actionPerformed(ActionEvent e)
	
	/* accessor for the deferred task */
	static Flags getOwner(DeferredActionA a) {
		return a.owner;
	}
} // class DeferredActionA extends AbstractAction
