import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredActionD extends AbstractAction {
	final Flags owner;

	DeferredActionD(Flags o) {
		super();
		owner = o;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new UpdateLabelsTask(this));
	} // public void actionPerformed(ActionEvent e)
	
	/* accessor for the deferred task */
	static Flags getOwner(DeferredActionD a) {
		return a.owner;
	}

	static MainFrame2 getFrame(DeferredActionD a) {
		return a.owner.frame;
	}
} // class DeferredActionD extends AbstractAction
