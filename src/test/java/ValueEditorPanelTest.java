import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class ValueEditorPanelTest {

	@Test
	void steppingAFieldThatHoldsNoNumberLeavesTheWindowUsable() {
		final MainFrame2 window = OpenersDTest.spectrumWindow();
		BehindTheCheck.onEventThread(new Runnable() {
			public void run() {
				window.filterSelector.valueField.setText("abc");
				window.filterSelector.incrementButton.doClick(0);
			}
		});
		assertFalse(window.getRootPane().getGlassPane().isVisible());
	}
}
