import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class ChartSettingsTest {

	@Test
	void drawLineSavedOffStaysOffWhenLoaded() {
		ChartSettings saved = new ChartSettings();
		saved.drawLine = false;
		ChartSettings loaded = new ChartSettings();
		loaded.load(saved.save());
		assertFalse(loaded.drawLine);
	}
}
