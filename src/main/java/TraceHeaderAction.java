/*
 * Swing action that calls Flags.performShowTraceHeader with the Flags object it was built with;
 * the event is ignored.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the spectrum window: shows the header of its recording's current trace. */
class TraceHeaderAction extends AbstractAction {
	final Flags owner;

	TraceHeaderAction(Flags owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		Flags.performShowTraceHeader(owner);
	}
}
