import java.io.PrintStream;

public class BatchLoader {

	static int batchSize = 5000;
	static short configValue = 5;

	MainFrame3 host;
	SiteRecord source;
	FilterChain dataset;

	DataFile reader;
	public DataFile writer;
	int batchCount = 1;
	int recordCount = 0;
	double tolerance = 0.001;
	String[] options = new String[40];
	public boolean stopRequested = false;

	public BatchLoader(MainFrame3 host, SiteRecord source,
			FilterChain dataset, String[] options) {

		this.host = host;
		this.source = source;
		this.dataset = dataset;
		this.dataset.grid = source;
		this.options = options;

		try {
			initialize();
		} catch (Exception e) {
		}
	}

	private void initialize() throws Exception {
		reader = source.parser;
		recordCount = source.getCount();
		tolerance = source.getRate();
		batchCount = recordCount / batchSize;
		if (batchCount * batchSize < recordCount) batchCount++;

		String base = FileUtils.getBaseName(source.code);
		String ext = FileUtils.getExtension(source.code);
		String dir = SettingsUtil.toDirectory(
				FileUtils.getParentPath(source.code));
		String last = dataset.describe(dataset.entries.size() - 1);
		String fullPath = dir + base + last + "" + ext;

		writer = null;
		try {
			writer = new DataFile(fullPath);
			configure(reader.header, fullPath, options);
			writer.createWriter();
		} catch (Exception e) {
			writer = null;
		}
	}

	private void configure(ConfigRecord record, String path, String[] lines) {

		writer.header = new ConfigRecord(path);
		writer.header.copyFrom(record);
		writer.header.lines = lines;
		writer.header.sampleFormat = configValue;
		writer.header.channelCount = (short) java.lang.Math.abs(reader.rowCount);
		writer.header.saveToFile(path);

		System.out.println(strings[16]);
	}

	public void run() {

		System.out.println(strings[4] +
				recordCount + strings[11] + batchSize + strings[10]);

		long startTime = System.currentTimeMillis();
		boolean demo = SettingsDialog16.isEditable();
		stopRequested = false;

		// with demo set the first batch runs without checking the batch count
		// and the loop does not end
		boolean skipCheck = demo;
		for (int i = 0; ; i++) {

			boolean skipEstimate;
			if (skipCheck || i < batchCount) {
				skipCheck = false;
				try {
					processBatch(i);
					System.gc();
				} catch (Exception e) {
					System.out.println(strings[0] +
							(i * batchSize + 1));
					cleanup();
					continue;
				}
				skipEstimate = i != 0;
			} else if (demo == false) {

				if (stopRequested == true) {

					MessageDialog box = new MessageDialog(host, strings[14], 300, 90);
					box.showMessage(strings[7]);
					cleanup();
					return;
				}
				long elapsedTime = System.currentTimeMillis() - startTime;
				System.out.println(recordCount + strings[12] +
						elapsedTime + strings[15]);

				cleanup();
				return;
			} else {
				skipEstimate = stopRequested;
			}

			// after the first batch, estimate the total time and ask whether to go on
			boolean stop = false;
			try {
				if (!skipEstimate && batchCount > 1) {

					long elapsedTime = System.currentTimeMillis() - startTime;
					double seconds = elapsedTime *
							(batchCount - 1) / 1000.0;
					double minutes = seconds / 60.0;

					int k = MathUtil.decimals(seconds);
					String output = SettingsUtil.format(seconds, k) + strings[19];

					if (minutes > 1.0) {
						int j = MathUtil.decimals(minutes);
						output = SettingsUtil.format(minutes, j) + strings[3];
					}

					if (seconds > 45.0) {

						MessageDialog box = new MessageDialog(host, strings[2], 300, 120);
						box.showMessageWithOptions(strings[21] +
								output + strings[5], false);
						if (!box.answeredYes) {
							stopRequested = true;
							stop = !demo;
						}
					}
				}
			} catch (Exception e) {
				System.out.println(strings[0] +
						(i * batchSize + 1));
				cleanup();
			}

			if (stop == true) {

				MessageDialog box = new MessageDialog(host, strings[14], 300, 90);
				box.showMessage(strings[7]);
				cleanup();
				return;
			}
		}
	}

	private void processBatch(int index) {

		int i, j;
		float grid[][];
		Channel items[];
		boolean readOnly = SettingsDialog16.isReadOnly();

		int start = index * batchSize;
		int end = start + batchSize - 1;
		if (end >= recordCount) end = recordCount - 1;
		int range = end - start + 1;

		try {
			reader.createReader();
		} catch (Exception e) {
			System.out.println(strings[18]);
			cleanup();
		}
		long startTime = System.currentTimeMillis();

		grid = new float[range][reader.columns];
		items = new Channel[range];

		// the range is checked before the first read only when readOnly is set
		boolean checkRange = readOnly;
		for (i = 0, j = start; ; i++, j++) {
			float[][] rows = grid;

			if (checkRange && j > end) {
				rows = dataset.process(start, grid, tolerance);

				if (readOnly == true) {
					try {
						for (i = 0, j = start; j <= end; i++, j++) {
							writer.setItem(j, items[i]);
							writer.setRow(j, rows[i]);
						}
					} catch (Exception e) {
						System.out.println(strings[13] + (start + 1) +
								strings[1] + (end + 1));
						cleanup();
					}
					grid = null;
					items = null;

					long endTime = System.currentTimeMillis();
					long elapsedTime = endTime - startTime;
					System.out.println(strings[8] +
							(index + 1) + strings[9] +
							batchCount + strings[20] +
							elapsedTime + strings[17]);
					return;
				}
			}
			checkRange = true;

			try {
				rows[i] = reader.getRow(j);
				items[i] = reader.getItem(j);
			} catch (Exception e) {
				System.out.println(strings[6] + (j + 1));
				cleanup();
			}
		}
	}

	public void cleanup() {

		try {
			reader.finishReader();
		} catch (Exception e) {
		}
		try {
			writer.closeWriter();
		} catch (Exception e) {
		}
	}

	private static final String[] strings;

	// decodes the message table; each chunk's length is stored before it
	static {
		String[] decodedStrings = new String[22];
		int decodedCount = 0;
		String sourceString = "";
		int sourceLength = "".length();
		int chunkLength = '\f';
		int position = -1;
		int key = 72;
		boolean secondPart = false;

		while (sourceLength > 0) {
			position++;
			char[] charArray = sourceString.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do {
				int charKey;
				switch (index % 7) {
					case 0:
						charKey = 106;
						break;
					case 1:
						charKey = 36;
						break;
					case 2:
						charKey = 32;
						break;
					case 3:
						charKey = 35;
						break;
					case 4:
						charKey = 112;
						break;
					case 5:
						charKey = 96;
						break;
					default:
						charKey = 41;
						break;
				}
				charArray[index] = (char) (charArray[index] ^ (key ^ charKey));
				index++;
			} while (index < charArray.length);

			decodedStrings[decodedCount++] = new String(charArray).intern();
			if ((position += chunkLength) < sourceLength) {
				chunkLength = sourceString.charAt(position);
				continue;
			}
			if (secondPart) break;

			// the second part has its own first chunk length and key
			sourceString = "";
			sourceLength = "".length();
			chunkLength = '\u000e';
			position = -1;
			key = 78;
			secondPart = true;
		}
		strings = decodedStrings;
		batchSize = 5000;
		configValue = 5;
	}
}
