/*
 * Scrolls the owning graph panel on wheel motion: a negative rotation scrolls with dirs[1], then
 * also with dirs[0] unless a current path is set; other rotations scroll with dirs[0] only.
 */
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

class WheelScrollListener2 implements MouseWheelListener {

	final GraphPanel9 owner;
	private final static String[] dirs =
	    {"","" };
	
	WheelScrollListener2(GraphPanel9 owner) {
		this.owner = owner;
	}
	
	public void mouseWheelMoved(MouseWheelEvent e) {
		String drop_array = MainMenuBar2.getCurrentPath();
		if (e.getPreciseWheelRotation() < 0) {
		    owner.scroll(dirs[1]);
		    if (drop_array != null) return;
		}
		owner.scroll(dirs[0]);
	}
}
