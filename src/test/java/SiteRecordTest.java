import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SiteRecordTest {

	private static SiteRecord record(String code) {
		SiteRecord record = new SiteRecord("site");
		record.code = code;
		record.rate = 0.002;
		record.total = 3;
		record.count = 10;
		return record;
	}

	@Test
	void recordsAreTheSameOnlyWhenTheirFilesAndFiguresMatch() {
		assertTrue(record("a.dat").isSameAs(record("A.DAT")));
		assertFalse(record("a.dat").isSameAs(record("b.dat")));
	}
}
