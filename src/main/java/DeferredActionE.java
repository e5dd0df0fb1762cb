import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredActionE extends AbstractAction {
	final Flags owner;

	DeferredActionE(Flags o) {
		super();
		owner = o;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new UpdateStateTask(this));
	} // public void actionPerformed(ActionEvent e)
	
	/* accessor for the deferred task */
	static Flags getOwner(DeferredActionE a) {
		return a.owner;
	}

	static MainFrame2 getFrame(DeferredActionE a) {
		return a.owner.frame;
	}
} // class DeferredActionE extends AbstractAction
