import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class ChunkProcessorTest {

	@Test
	void resamplingGoesOverEveryItemOfTheFileNotOneAPerSampleOfARow() throws Exception {
		File dir = Files.createTempDirectory("chunks").toFile();
		String path = new File(dir, "in.dat").getPath();
		ConfigRecord header = new ConfigRecord(path);
		header.sampleFormat = 5;
		header.sampleCount = 10;
		header.sampleInterval = 1000;
		header.lines = null;
		header.saveToFile(path);
		RandomAccessFile file = new RandomAccessFile(path, "rw");
		file.setLength(ConfigRecord.totalSize + 2500L * (ConfigRecord.headerSize + 10 * 4));
		file.close();
		SiteRecord source = new SiteRecord();
		source.parseData(path);

		ChunkProcessor processor = new ChunkProcessor(null, source, source.getRate(), 2 * source.getRate());
		processor.close();

		// 2500 items of 10 samples, a thousand items a chunk
		assertEquals(3, processor.chunkCount);
	}

	@Test
	void resamplingFromNineToThreeMillisecondsTriplesTheSamples() {
		// 0.009 / 0.003 comes out just below 3 in doubles
		assertEquals(6, new Resampler2().resample(0.009, 0.003, new double[][] { { 1, 2, 3 } })[0].length);
	}
}
