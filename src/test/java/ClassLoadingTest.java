import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.File;
import java.net.URISyntaxException;

import org.junit.jupiter.api.Test;

/** Every class of the build loads: no string-table decoder throws on its empty packed text. */
class ClassLoadingTest {

	@Test
	void everyClassOfTheBuildInitialises() throws URISyntaxException {
		File classes = new File(FramePeakDetector.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		int loaded = 0;
		for (String name : classes.list()) {
			if (!name.endsWith(".class")) {
				continue;
			}
			String className = name.substring(0, name.length() - 6);
			try {
				Class.forName(className, true, getClass().getClassLoader());
				loaded++;
			} catch (Throwable e) {
				fail(className + " does not load: " + e);
			}
		}
		assertTrue(loaded > 0);
	}
}
