import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class ConfigRecordTest {

	@Test
	void aNewRecordWithItsTextLinesUnsetIsSaved() throws Exception {
		File file = new File(Files.createTempDirectory("header").toFile(), "out.dat");
		ConfigRecord header = new ConfigRecord(file.getPath());
		header.sampleCount = 10;
		header.saveToFile(file.getPath());
		assertTrue(file.length() > 0, "nothing was written");
	}
}
