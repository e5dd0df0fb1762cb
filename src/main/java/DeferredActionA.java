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
		SwingUtilities.invokeLater(new LoadFileTask(this));
	} // public void actionPerformed(ActionEvent e)
	
	/* accessor for the deferred task */
	static Flags getOwner(DeferredActionA a) {
		return a.owner;
	}

	static MainFrame2 getFrame(DeferredActionA a) {
		return a.owner.frame;
	}
} // class DeferredActionA extends AbstractAction
