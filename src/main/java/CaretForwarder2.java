import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

class CaretForwarder2 implements CaretListener {
	final EditorPanel owner;
	
	CaretForwarder2(EditorPanel editor)
	{
		owner = editor;
	}
	
	public void caretUpdate(CaretEvent caretevent)
	{
		EditorPanel.updateStatusOf(owner, caretevent.getDot());
	}
}
