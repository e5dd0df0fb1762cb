/*
 * Forwards each caret movement's new dot position to the owning dialog's static status updater.
 */
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

class CaretForwarder2 implements CaretListener {
	final WrappedTextDialog owner;
	
	CaretForwarder2(WrappedTextDialog editor)
	{
		owner = editor;
	}
	
	public void caretUpdate(CaretEvent caretevent)
	{
		WrappedTextDialog.updateStatusOf(owner, caretevent.getDot());
	}
}
