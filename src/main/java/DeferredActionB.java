import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredActionB extends AbstractAction {
	final Flags owner;

	DeferredActionB(Flags o) {
		super();
		owner = o;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new ApplySettingsTask(this));
	} // public void actionPerformed(ActionEvent e)
	
	/* accessor for the deferred task */
	static Flags getOwner(DeferredActionB a) {
		return a.owner;
	}

	static MainFrame2 getFrame(DeferredActionB a) {
		return a.owner.frame;
	}
} // class DeferredActionB extends AbstractAction
