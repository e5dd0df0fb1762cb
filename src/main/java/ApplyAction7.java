import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ApplyAction7 extends AbstractAction {
	final ToolBarPanel3 owner;
	
	ApplyAction7(ToolBarPanel3 view) {
		super();
		owner = view;
	} // ApplyAction7(ToolBarPanel3 view)
		
	public void actionPerformed(ActionEvent event) {
		Flags.performAbout(owner.model.menuBar);
	} // public void actionPerformed(ActionEvent event)
} // class ApplyAction7 extends AbstractAction
