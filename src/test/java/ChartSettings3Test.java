import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ChartSettings3Test {

	@Test
	void spanEndsOneMarginAfterTheLastTick() {
		ChartSettings3 settings = new ChartSettings3();
		settings.start = 100.0;
		settings.margin = 20.0;
		settings.step = 10.0;
		settings.count = 4;
		assertEquals(150.0, settings.tickPosition(3), 0.0);
		assertEquals(170.0, settings.spanEnd(), 0.0);
	}
}
