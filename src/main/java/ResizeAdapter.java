/*
 * On each resize, refreshes the dialog's menu-bar size items and then its status, and swallows any
 * exception.
 */
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeAdapter extends ComponentAdapter {

	final MainDialog dlg;

	ResizeAdapter(MainDialog d) {
		this.dlg = d;
	}
	
	public void componentResized(ComponentEvent e) {
		try {
			dlg.menuBar.updateSizeItems();
			dlg.updateStatus();
		} catch (Exception err) {
		}
	}
}
