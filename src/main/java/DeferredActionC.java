import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredActionC extends AbstractAction {
	final Flags owner;

	DeferredActionC(Flags o) {
		super();
		owner = o;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new UpdateComponentsTask(this));
	} // public void actionPerformed(ActionEvent e)
	
	/* accessor for the deferred task */
	static Flags getOwner(DeferredActionC a) {
		return a.owner;
	}

	static MainFrame2 getFrame(DeferredActionC a) {
		return a.owner.frame;
	}
} // class DeferredActionC extends AbstractAction
