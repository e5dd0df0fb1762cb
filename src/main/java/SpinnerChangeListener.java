/*
 * Every spinner change calls CountPanel.commitFor on the owning panel, so each step is committed
 * as it happens rather than on a later confirm.
 */
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Takes the count panel's spinner value as the number of cells shown when it changes. */
class SpinnerChangeListener implements ChangeListener {
	final CountPanel panel;

	SpinnerChangeListener(CountPanel panel) {
		this.panel = panel;
	}

	public void stateChanged(ChangeEvent e) {
		CountPanel.commitFor(panel);
	}
}
