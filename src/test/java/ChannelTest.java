import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;

import org.junit.jupiter.api.Test;

class ChannelTest {

	@Test
	void samplesAreWrittenAsIbmFloatsAndAnInfiniteOneAsTheLargest() {
		assertEquals(-118.625f, Channel.decode(Channel.toIntBits(-118.625f)), 0.0f);
		int bits = assertTimeoutPreemptively(Duration.ofSeconds(5), () -> Channel.toIntBits(Float.NEGATIVE_INFINITY));
		assertEquals(0xffffffff, bits);
	}
}
