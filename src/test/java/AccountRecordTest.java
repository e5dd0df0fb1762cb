import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Vector;

import org.junit.jupiter.api.Test;

class AccountRecordTest {

	@Test
	void sequenceWithoutStepsGivesTheRowsAsSet() {
		AccountRecord sequence = new AccountRecord();
		sequence.load("empty", new Vector());
		double[][] rows = { { 1.0, 2.0 } };
		sequence.setData(rows, 0.001);
		assertSame(rows, sequence.getData(0));
	}
}
