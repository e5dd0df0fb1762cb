import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Every class of the build loads: no string-table decoder throws on its empty packed text. */
class ClassLoadingTest {

	/** These load the maker's native licence library after their decoder; without it they refuse, as the licence check must. */
	private static final List<String> LICENCE_CHECKS = List.of("LicenseCheck", "TipsLicenseCheck");

	@Test
	void everyClassOfTheBuildInitialises() throws URISyntaxException {
		File classes = new File(FramePeakDetector.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		List<String> failed = new ArrayList<>();
		int loaded = 0;
		for (String name : classes.list()) {
			if (!name.endsWith(".class")) {
				continue;
			}
			String className = name.substring(0, name.length() - 6);
			if (LICENCE_CHECKS.contains(className)) {
				continue;
			}
			try {
				Class.forName(className, true, getClass().getClassLoader());
				loaded++;
			} catch (Throwable e) {
				failed.add(className + ": " + e + (e.getCause() != null ? " / " + e.getCause() : ""));
			}
		}
		assertTrue(loaded > 0);
		assertEquals(List.of(), failed);
	}
}
