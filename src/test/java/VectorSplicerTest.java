/*
 * Splices the squares 0 to 36 on a grid starting at 0.5 with half-unit steps. One case stretches a
 * span and the other squeezes it, and the spliced result is checked against values read linearly
 * between the old samples.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class VectorSplicerTest {

	/** A document whose samples lie every half unit from its start at 0.5. */
	private static void halfUnitGrid() {
		// splice reads the shared deviceList, so a fresh document replaces it.
		AppConfig.deviceList = new Config();
		AppConfig.deviceList.startValue = 0.5;
		AppConfig.deviceList.step = 0.5;
	}

	private static Vector picks() {
		return new Vector(Arrays.asList(0.0, 1.0, 4.0, 9.0, 16.0, 25.0, 36.0));
	}

	@Test
	void stretchingASpanResamplesItOnTheGridAndKeepsTheRest() {
		halfUnitGrid();
		Vector data = picks();
		// the span 1.5..2.5 (samples 2 to 4) is drawn out over 1.5..3.5 (samples 2 to 6),
		// each new sample read linearly between the old ones
		Vector spliced = new VectorSplicer().splice(1.5, 1.0, 2.0, data);
		// The new sample 6.5 is half way between 4 and 9, and 12.5 is half way between 9 and 16.
		assertEquals(List.of(0.0, 1.0, 4.0, 6.5, 9.0, 12.5, 16.0, 25.0, 36.0), spliced);
		// The input Vector is left as it was; the result is a new one.
		assertEquals(picks(), data);
	}

	@Test
	void squeezingASpanDropsTheSamplesItNoLongerCovers() {
		halfUnitGrid();
		// the span 1.5..2.5 (samples 2 to 4) is pressed into 1.5..2.0 (samples 2 and 3)
		Vector spliced = new VectorSplicer().splice(1.5, 1.0, 0.5, picks());
		// Seven values become six: 9 is dropped, and 16 moves up to follow 4.
		assertEquals(List.of(0.0, 1.0, 4.0, 16.0, 25.0, 36.0), spliced);
	}
}
