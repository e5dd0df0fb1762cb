/*
 * Mouse listener for a PlotPanel3 whose click handler tells single left clicks, double left clicks
 * and right-button clicks apart; its press and release handlers do nothing.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ClickCountMouseListener extends MouseAdapter {
/** Owner panel */
final PlotPanel3 owner;
ClickCountMouseListener(PlotPanel3 owner) { this.owner = owner; }
@Override public void mousePressed(MouseEvent e) { }
@Override public void mouseClicked(MouseEvent e) {
	if (e.getClickCount() == 1 && e.getButton() == MouseEvent.BUTTON1) {
	} else if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1) {
	} else if (e.getButton() == MouseEvent.BUTTON3) {
	}
}
@Override public void mouseReleased(MouseEvent e) { }
}
