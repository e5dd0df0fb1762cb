import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JDialog;

import org.junit.jupiter.api.Test;

class AngleDialogTest {

	@Test
	void okAcceptsTheAngleAndCancelDismissesIt() {
		BehindTheCheck.assumeDisplay();
		AngleDialog confirmed = new AngleDialog(new JDialog());
		confirmed.angleField.setText("45");
		confirmed.okButton.doClick(0);
		assertTrue(confirmed.accepted);

		AngleDialog cancelled = new AngleDialog(new JDialog());
		cancelled.angleField.setText("45");
		cancelled.cancelButton.doClick(0);
		assertFalse(cancelled.accepted);
	}
}
