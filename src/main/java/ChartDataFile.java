import java.io.BufferedReader;
import java.io.FileReader;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

public class ChartDataFile {
	public String fileName;
	public boolean loaded = false;
	public Vector records;
	Vector secondaryRecords;
	String units;
	String columnMode = ChartDataFile.encodedStrings[13];
	boolean hasFlag = false;
	public String errorMessage = null;
	double defaultValue;
	public String selectedName = null;
	public Double minimum;
	public Double maximum;
	public Double stepHint;
	public Double step;
	public int decimalPlaces;
	public String rawScale;
	public String scaleType;
	public Hashtable valuesByName;
	public Vector seriesNames;
	public Hashtable notes = new Hashtable();
	public Hashtable labels;
	public Hashtable colors;
	public Hashtable rangeLabels;
	public Hashtable bandsByName;
	public Hashtable dataByColumn;
	public Hashtable formats;
	public Vector columnNames;
	public Hashtable descriptions;
	public String primaryName = null;
	public String secondaryName = null;
	boolean inInfoSection = false;
	boolean inRangeSection = false;
	boolean inSeriesSection = false;
	boolean inExtraSection = false;
	boolean inColumnSection = false;
	boolean inColumnDataSection = false;
	boolean inValueSection = false;
	int blankLineCount = 0;
	boolean reservedFlag = false;
	public int index = 0;
	DecimalFormat formatter;
	private static String[] strings;
	private static final String[] encodedStrings;

	static {
		String[] decoded = new String[79];
		int count = 0;
		String source = "";
		int sourceLength = source.length();
		char partLength = '\n';
		setStrings(new String[2]);
		int position = -1;
		// each part is preceded by its length; its characters are xor-ed with a key and a 7-entry table
		decode: while (sourceLength > 0) {
			int key = 92;
			position++;
			String part = source.substring(position, position + partLength);
			int mode = -1;
			while (true) {
				char[] chars = part.toCharArray();
				int charIndex = 0;
				do {
					int mask;
					switch (charIndex % 7) {
					case 0:
						mask = 123;
						break;
					case 1:
						mask = 114;
						break;
					case 2:
						mask = 95;
						break;
					case 3:
						mask = 32;
						break;
					case 4:
						mask = 95;
						break;
					case 5:
						mask = 7;
						break;
					default:
						mask = 2;
					}
					chars[charIndex] = (char) (chars[charIndex] ^ (key ^ mask));
					charIndex++;
				} while (charIndex < chars.length);
				decoded[count++] = new String(chars).intern();
				position += partLength;
				if (mode == 0) {
					if (position < sourceLength) {
						partLength = source.charAt(position);
					} else {
						break decode;
					}
				} else {
					if (position < sourceLength) {
						partLength = source.charAt(position);
						continue decode;
					}
					source = "";
					sourceLength = source.length();
					partLength = '\u0002';
					position = -1;
				}
				key = 89;
				position++;
				part = source.substring(position, position + partLength);
				mode = 0;
			}
		}
		encodedStrings = decoded;
	}

	public ChartDataFile() {
		try {
			initialize();
		} catch (Exception ex) {
		}
	}

	private void initialize() {
	}

	public void load(String fileName) {
		this.fileName = fileName;
		this.loaded = false;
		this.errorMessage = null;
		this.blankLineCount = 0;
		if (fileName == null)
			return;
		if (!FileUtils.fileExists(fileName))
			return;
		this.records = new Vector();
		this.inInfoSection = false;
		this.inRangeSection = false;
		this.inSeriesSection = false;
		this.inExtraSection = false;
		this.inColumnSection = false;
		this.inColumnDataSection = false;
		this.inValueSection = false;
		try {
			FileReader fileReader = new FileReader(fileName);
			BufferedReader reader = new BufferedReader(fileReader);
			String line;
			while ((line = reader.readLine()) != null) {
				line = SettingsUtil.clean(line);
				if (line.startsWith(""))
					continue;
				if (line.startsWith("")) {
					handleSection(line, true);
				} else if (this.inInfoSection) {
					handleKeyValue(line, encodedStrings[73]);
				} else if (this.inRangeSection) {
					handleKeyValue(line, encodedStrings[5]);
				} else if (this.inSeriesSection) {
					handleKeyValue(line, encodedStrings[67]);
				} else if (this.inExtraSection) {
					handleKeyValue(line, encodedStrings[2]);
				} else if (this.inColumnSection) {
					handleKeyValue(line, encodedStrings[0]);
				} else if (this.inValueSection && !line.startsWith("")) {
					if (this.hasFlag)
						readValueLines(line, reader);
					else
						readBlock(line, reader);
				} else if (this.inColumnDataSection) {
					if (!line.startsWith(""))
						readColumnBlock(line, reader);
				}
			}
			reader.close();
			fileReader.close();
			this.loaded = true;
		} catch (Exception ex) {
			this.errorMessage = encodedStrings[29];
			this.loaded = false;
			return;
		}

		buildRangeLabels();
		if (this.seriesNames == null) {
			this.seriesNames = new Vector();
			return;
		}

		Vector loadedNames = SettingsUtil.keys(this.valuesByName);
		Vector removals = new Vector();
		for (int j = 0; j < this.seriesNames.size(); j++) {
			String name = (String) this.seriesNames.get(j);
			if (!loadedNames.contains(name))
				removals.add(name);
		}
		for (int j = 0; j < removals.size(); j++) {
			String removal = (String) removals.get(j);
			this.seriesNames.remove(removal);
		}

		this.seriesNames = SettingsUtil.sort(this.seriesNames);
		computeScale();
		buildBands();
		findPeakSeries();

		boolean time;
		if (this.scaleType.equals(""))
			time = MathUtil.toLinear(this.step.doubleValue()) > 1.01D;
		else
			time = this.step.doubleValue() > 1.01D;
		if (!time)
			return;

		Vector axis = SettingsUtil.getVector(this.valuesByName, this.selectedName, null);
		double min = ((Double) axis.firstElement()).doubleValue();
		double max = ((Double) axis.lastElement()).doubleValue();
		if (this.scaleType.equals("")) {
			min = MathUtil.snap(MathUtil.toLinear(min), 1.0D, true);
			max = MathUtil.snap(MathUtil.toLinear(max), 1.0D, false);
			for (int j = 0; j < axis.size(); j++) {
				double value = MathUtil.toLinear(((Double) axis.get(j)).doubleValue());
				axis.setElementAt(Double.valueOf(value), j);
			}
		}
		Vector newAxis = new Vector();
		for (double value = min; value <= max + 0.01D; value += 1.0D)
			newAxis.add(Double.valueOf(value));

		for (int j = 0; j < this.seriesNames.size(); j++) {
			String name = (String) this.seriesNames.get(j);
			if (!name.equals(this.selectedName)) {
				Vector series = SettingsUtil.getVector(this.valuesByName, name, null);
				if (series != null) {
					Vector resampledSeries = resample(series, newAxis, axis);
					this.valuesByName.put(name, resampledSeries);
				}
			}
		}

		if (this.scaleType.equals("")) {
			this.step = Double.valueOf(MathUtil.fromLinear(1.0D));
			this.decimalPlaces = 4;
			for (int j = 0; j < newAxis.size(); j++) {
				double value = ((Double) newAxis.get(j)).doubleValue();
				newAxis.setElementAt(Double.valueOf(MathUtil.fromLinear(value)), j);
			}
		} else {
			this.step = Double.valueOf(1.0D);
			this.decimalPlaces = 0;
		}
		this.valuesByName.put(this.selectedName, newAxis);
		this.minimum = (Double) newAxis.firstElement();
		this.maximum = (Double) newAxis.lastElement();
	}

	// Averages the valid samples of a series that fall between consecutive points of the new axis.
	public Vector resample(Vector series, Vector newAxisValues, Vector oldAxisValues) {
		Vector resampled = new Vector();
		Vector axis = new Vector();
		Vector samples = new Vector();
		axis.add((Double) oldAxisValues.firstElement());
		samples.add((Double) series.firstElement());
		for (int j = 1; j < oldAxisValues.size() - 1; j++) {
			double sample = ((Double) series.get(j)).doubleValue();
			if (sample != AppConfig.noValue) {
				samples.add(Double.valueOf(sample));
				axis.add((Double) oldAxisValues.get(j));
			}
		}
		axis.add((Double) oldAxisValues.lastElement());
		samples.add((Double) series.lastElement());
		int oldIndex = 0;
		int newIndex = 1;
		for (int k = 0; k < newAxisValues.size(); k++) {
			try {
				double newValue = ((Double) newAxisValues.get(k)).doubleValue();
				newIndex = findIndex(axis, newValue, oldIndex);
				if (oldIndex == newIndex) {
					resampled.add((Double) samples.get(oldIndex));
				} else {
					int count = 0;
					double total = 0.0D;
					for (int m = oldIndex; m <= newIndex; m++) {
						double sample = ((Double) samples.get(m)).doubleValue();
						if (sample != AppConfig.noValue) {
							total += sample;
							count++;
						}
					}
					if (count != 0)
						resampled.add(Double.valueOf(total / count));
					else
						resampled.add(Double.valueOf(AppConfig.noValue));
				}
			} catch (Exception ex) {
				resampled.add(Double.valueOf(AppConfig.noValue));
			}
			oldIndex = newIndex;
		}
		return resampled;
	}

	private int findIndex(Vector data, double value, int start) {
		double minimum = ((Double) data.firstElement()).doubleValue();
		double maximum = ((Double) data.lastElement()).doubleValue();
		if (value <= minimum)
			return 0;
		if (value >= maximum)
			return data.size() - 1;
		for (int j = start; j < data.size(); j++) {
			double newValue = ((Double) data.get(j)).doubleValue();
			if (newValue >= value)
				return j;
		}
		return 0;
	}

	public boolean hasSelectedSeries() {
		Vector axis = SettingsUtil.getVector(this.valuesByName, this.selectedName, null);
		if (axis != null) {
			return true;
		}
		return false;
	}

	private void computeScale() {
		if (this.rawScale == null) {
			this.scaleType = null;
		} else if (this.rawScale.toLowerCase().contains("")) {
			this.scaleType = encodedStrings[27];
		} else if (this.rawScale.toLowerCase().contains("")) {
			this.scaleType = "";
		}

		Vector axis = SettingsUtil.getVector(this.valuesByName, this.selectedName, null);
		if (axis == null) {
			return;
		}
		if (this.step != null
				&& (((Double) axis.get(1)).doubleValue() - ((Double) axis.get(0)).doubleValue()) * this.step.doubleValue() < 0.0D) {
			this.step = null;
		}
		if ((this.step == null) || (this.step.doubleValue() == 0.0D) || (!MathUtil.isEvenlySpaced(axis, 0.001D))) {
			double previous = ((Double) axis.firstElement()).doubleValue();
			double gap = 0.0D;
			double current = ((Double) axis.get(1)).doubleValue();
			double threshold = 0.1D;
			if (this.scaleType.equals(""))
				threshold = MathUtil.fromLinear(0.1D);
			double smallest = current - previous;
			for (int m = 2; m < axis.size(); m++) {
				current = ((Double) axis.get(m)).doubleValue();
				gap = current - previous;
				if (gap > threshold && gap < smallest)
					smallest = gap;
				previous = current;
			}
			this.step = Double.valueOf(smallest);
			if (this.step.doubleValue() != 0.0D) {
				double first = ((Double) axis.firstElement()).doubleValue();
				double last = ((Double) axis.lastElement()).doubleValue();
				Vector newAxis = new Vector();
				for (double value = MathUtil.round(MathUtil.snap(first, this.step.doubleValue(), true), 5); value <= last; value += this.step.doubleValue())
					newAxis.add(Double.valueOf(MathUtil.round(value, 5)));
				this.valuesByName.put(this.selectedName, newAxis);
				for (int n = 0; n < this.seriesNames.size(); n++) {
					String name = (String) this.seriesNames.get(n);
					if (!name.equals(this.selectedName)) {
						Vector series = SettingsUtil.getVector(this.valuesByName, name, null);
						if (series != null) {
							Vector resampledSeries = resample(series, newAxis, axis);
							this.valuesByName.put(name, resampledSeries);
						}
					}
				}
			}
		}
		if (this.step.doubleValue() < 0.0D) {
			for (int j = 0; j < this.seriesNames.size(); j++) {
				String name = (String) this.seriesNames.get(j);
				Vector series = SettingsUtil.getVector(this.valuesByName, name, null);
				if (series != null) {
					Collections.reverse(series);
					this.valuesByName.put(name, series);
				}
			}
			this.step = Double.valueOf(-this.step.doubleValue());
		}
		computeTickLayout();
	}

	private void computeTickLayout() {
		this.minimum = null;
		this.maximum = null;
		this.step = null;
		this.decimalPlaces = 0;
		Vector axis = SettingsUtil.getVector(this.valuesByName, this.selectedName, null);
		this.minimum = (Double) axis.firstElement();
		this.step = Double.valueOf(((Double) axis.get(1)).doubleValue() - this.minimum.doubleValue());
		this.step = Double.valueOf(MathUtil.round(this.step.doubleValue(), 10));

		String text = String.valueOf(this.step);
		this.decimalPlaces = 0;
		if (text.contains("")) {
			String fraction = text.substring(text.indexOf("") + 1);
			if (Double.valueOf(fraction).doubleValue() == 0.0D)
				this.decimalPlaces = 0;
			else
				this.decimalPlaces = fraction.length();
		}
		if (this.decimalPlaces < 0)
			this.decimalPlaces = 0;
		this.step = Double.valueOf(MathUtil.round(this.step.doubleValue(), this.decimalPlaces));

		axis.setElementAt(this.minimum, 0);
		for (int j = 1; j < axis.size(); j++) {
			double value = MathUtil.round(this.minimum.doubleValue() + j * this.step.doubleValue(), this.decimalPlaces);
			axis.setElementAt(Double.valueOf(value), j);
		}
		this.maximum = (Double) axis.lastElement();
	}

	private void findPeakSeries() {
		if (this.dataByColumn == null)
			return;
		this.primaryName = null;
		this.secondaryName = null;
		Vector names = new Vector();
		Vector peakValues = new Vector();
		Vector columns = SettingsUtil.keys(this.dataByColumn);
		for (int i = 0; i < columns.size(); i++) {
			String columnName = (String) columns.get(i);
			Vector values = SettingsUtil.getVector(this.dataByColumn, columnName, null);
			if ((values != null) && (MathUtil.hasValues(values))) {
				names.add(columnName);
				peakValues.add((Double) values.lastElement());
			}
		}
		if (names.size() < 2)
			return;
		int peakIndex = -99;
		double peakValue = -1.7976931348623157E+308D;
		for (int k = 0; k < peakValues.size(); k++) {
			double nextValue = ((Double) peakValues.get(k)).doubleValue();
			if (nextValue > peakValue) {
				peakIndex = k;
				peakValue = nextValue;
			}
		}
		this.secondaryName = (String) names.get(peakIndex);
		int secondIndex = -99;
		double secondPeakValue = -1.7976931348623157E+308D;
		for (int m = 0; m < peakValues.size(); m++) {
			double nextValue = ((Double) peakValues.get(m)).doubleValue();
			if (nextValue > secondPeakValue && m != peakIndex) {
				secondIndex = m;
				secondPeakValue = nextValue;
			}
		}
		this.primaryName = (String) names.get(secondIndex);
	}

	public Hashtable getComparisonData(String firstColumn, String secondColumn, String firstFormat, String secondFormat) {
		if (this.columnNames == null)
			return null;
		if (firstColumn == null)
			firstColumn = this.secondaryName;
		if (secondColumn == null)
			secondColumn = this.primaryName;
		if (!this.columnNames.contains(firstColumn))
			return null;
		if (!this.columnNames.contains(secondColumn)) {
			return null;
		}
		Vector firstData = SettingsUtil.getVector(this.dataByColumn, firstColumn, null);
		Vector secondData = SettingsUtil.getVector(this.dataByColumn, secondColumn, null);
		if (firstFormat == null)
			firstFormat = SettingsUtil.getString(this.formats, firstColumn, encodedStrings[27]);
		if (secondFormat == null)
			secondFormat = SettingsUtil.getString(this.formats, secondColumn, encodedStrings[27]);

		if ((firstData == null) || (secondData == null)) {
			return null;
		}
		Hashtable result = new Hashtable();

		if (!firstFormat.equals(this.scaleType)) {
			if (firstFormat.equals(encodedStrings[27]))
				MathUtil.convertValues(firstData);
			else
				MathUtil.revertValues(firstData);
		}
		if (!secondFormat.equals(this.scaleType)) {
			if (secondFormat.equals(encodedStrings[27]))
				MathUtil.convertValues(secondData);
			else
				MathUtil.revertValues(secondData);
		}
		result.put(encodedStrings[51], firstData);
		result.put(encodedStrings[35], secondData);
		return result;
	}

	private void handleSection(String sectionName, boolean initializeStorage) {
		if (sectionName.toLowerCase().startsWith(encodedStrings[59])) {
			this.inInfoSection = true;
			this.inRangeSection = false;
			this.inSeriesSection = false;
			this.inExtraSection = false;
			this.inColumnSection = false;
			this.inColumnDataSection = false;
			this.inValueSection = false;
		} else if (sectionName.toLowerCase().startsWith(encodedStrings[48])) {
			this.inInfoSection = false;
			this.inRangeSection = true;
			this.inSeriesSection = false;
			this.inExtraSection = false;
			this.inColumnSection = false;
			this.inColumnDataSection = false;
			this.inValueSection = false;
		} else if ((sectionName.toLowerCase().startsWith(encodedStrings[78])) || (sectionName.toLowerCase().startsWith(encodedStrings[66]))) {
			this.inInfoSection = false;
			this.inRangeSection = false;
			this.inSeriesSection = true;
			this.inExtraSection = false;
			this.inColumnSection = false;
			this.inColumnDataSection = false;
			this.inValueSection = false;
			if (initializeStorage)
				this.seriesNames = new Vector();
		} else if (sectionName.toLowerCase().startsWith(encodedStrings[44])) {
			this.inInfoSection = false;
			this.inRangeSection = false;
			this.inSeriesSection = false;
			this.inExtraSection = true;
			this.inColumnSection = false;
			this.inColumnDataSection = false;
			this.inValueSection = false;
		} else if (sectionName.toLowerCase().startsWith(encodedStrings[41])) {
			this.inInfoSection = false;
			this.inRangeSection = false;
			this.inSeriesSection = false;
			this.inExtraSection = false;
			this.inColumnSection = true;
			this.inColumnDataSection = false;
			this.inValueSection = false;
			if (initializeStorage)
				this.columnNames = new Vector();
		} else if (sectionName.toLowerCase().startsWith(encodedStrings[63])) {
			this.inInfoSection = false;
			this.inRangeSection = false;
			this.inSeriesSection = false;
			this.inExtraSection = false;
			this.inColumnSection = false;
			this.inColumnDataSection = true;
			this.inValueSection = false;
			if (initializeStorage)
				this.dataByColumn = new Hashtable();
		} else if (sectionName.toLowerCase().startsWith(encodedStrings[56])) {
			this.inInfoSection = false;
			this.inRangeSection = false;
			this.inSeriesSection = false;
			this.inExtraSection = false;
			this.inColumnSection = false;
			this.inColumnDataSection = false;
			this.inValueSection = true;
			if (initializeStorage)
				this.valuesByName = new Hashtable();
		}
	}

	private void handleKeyValue(String line, String section) {
		if (line.startsWith("")) {
			return;
		}
		String unit = null;
		String comment = "";
		if (line.contains("\t")) {
			line = line.replace("\t", " ");
		}
		String name;
		String value;
		try {
			if (!line.endsWith("") && line.contains("")) {
				comment = SettingsUtil.clean(line.split("")[1]);
			}
			int separator = line.indexOf("");
			name = SettingsUtil.clean(line.substring(0, separator));
			String rest = line.substring(separator + 1);
			int space = rest.indexOf(" ");
			int end = rest.indexOf("");
			if (space < 0) {
				unit = SettingsUtil.clean(rest.substring(0, end));
			} else if (!rest.startsWith(" ")) {
				space = rest.indexOf(" ");
				unit = SettingsUtil.clean(rest.substring(0, space));
			}
			try {
				value = SettingsUtil.clean(rest.substring(space, end));
			} catch (Exception ex) {
				value = "";
			}
		} catch (Exception ex) {
			value = null;
			name = null;
		}
		if ((value == null) || (name == null)) {
			return;
		}
		if (section.equals(encodedStrings[32])) {
			applyHeaderSetting(name, value);
		} else if (section.equals(encodedStrings[21])) {
			if (!value.equals("")) {
				applyRangeSetting(name, value);
				addRecord(name, value, unit, comment);
			}
			if ((name.equalsIgnoreCase(encodedStrings[58])) || (name.equalsIgnoreCase(encodedStrings[74]))
					|| (name.equalsIgnoreCase(encodedStrings[61]))) {
				if ((this.rawScale == null) && (!unit.equals(""))) {
					this.rawScale = unit;
				}
			}
		} else if (section.equals(encodedStrings[1])) {
			if (this.selectedName == null)
				this.selectedName = name;
			addSeries(name, unit, value, comment);
		} else if (section.equals(encodedStrings[33])) {
			addSecondaryRecord(name, value, unit, comment);
		} else if (section.equals(encodedStrings[70])) {
			addColumn(name, unit, comment);
		}
	}

	private void addRecord(String name, String value, String unit, String comment) {
		Hashtable record = new Hashtable();
		if (value.contains("")) {
			value = value.replace("", encodedStrings[3]);
		}
		if (value.contains("")) {
			value = value.replace("", encodedStrings[6]);
		}
		if (comment.contains("")) {
			comment = value.replace("", "");
		}
		record.put(encodedStrings[60], name);
		record.put(encodedStrings[17], value);
		if ((comment != null) && (!comment.equals(""))) {
			record.put(encodedStrings[39], comment);
		}
		if ((unit != null) && (!unit.equals(""))) {
			record.put(encodedStrings[53], unit);
		}
		this.records.add(record);
	}

	private void addSecondaryRecord(String name, String value, String unit, String comment) {
		Hashtable record = new Hashtable();
		record.put(encodedStrings[60], name);
		record.put(encodedStrings[71], value);
		if ((comment != null) && (!comment.equals(""))) {
			record.put(encodedStrings[34], comment);
		}
		if ((unit != null) && (!unit.equals(""))) {
			record.put(encodedStrings[53], unit);
		}
		if (this.secondaryRecords == null) {
			this.secondaryRecords = new Vector();
		}
		this.secondaryRecords.add(record);
	}

	private void applyHeaderSetting(String name, String value) {
		if (name.equalsIgnoreCase(encodedStrings[7])) {
			this.units = value;
		} else if (name.equalsIgnoreCase(encodedStrings[69])) {
			this.columnMode = value;
		} else if (name.equalsIgnoreCase(encodedStrings[20])) {
			if (value.equalsIgnoreCase(encodedStrings[18]))
				this.hasFlag = false;
			else
				this.hasFlag = true;
		}
	}

	private void applyRangeSetting(String name, String value) {
		if (name.equalsIgnoreCase(encodedStrings[50])) {
			this.minimum = Double.valueOf(value);
		} else if (name.equalsIgnoreCase(encodedStrings[57])) {
			this.maximum = Double.valueOf(value);
		} else if (name.equalsIgnoreCase(encodedStrings[72])) {
			this.stepHint = Double.valueOf(value);
			this.step = this.stepHint;
		} else if (name.equalsIgnoreCase(encodedStrings[52]))
			this.defaultValue = Double.valueOf(value).doubleValue();
	}

	private void addSeries(String name, String label, String color, String note) {
		if (name == null)
			return;
		String cleanName = name.replace("", "").replace("", "");
		this.seriesNames.add(cleanName);
		if (label != null) {
			if (this.labels == null)
				this.labels = new Hashtable();
			if (!this.labels.containsKey(cleanName)) {
				this.labels.put(cleanName, label);
			}
		}
		if (color != null) {
			if (this.colors == null)
				this.colors = new Hashtable();
			if (!this.colors.containsKey(cleanName)) {
				this.colors.put(cleanName, color);
			}
		}
		if (note != null) {
			if (this.notes == null)
				this.notes = new Hashtable();
			if (!this.notes.containsKey(cleanName))
				this.notes.put(cleanName, note);
		}
	}

	private void addColumn(String name, String unit, String description) {
		this.columnNames.add(name);
		String format = unit;
		if (unit == null)
			format = null;
		else if (unit.toLowerCase().contains("")) {
			format = encodedStrings[27];
		} else if (unit.toLowerCase().contains("")) {
			format = "";
		}
		if (format != null) {
			if (this.formats == null)
				this.formats = new Hashtable();
			this.formats.put(name, format);
			if (this.descriptions == null)
				this.descriptions = new Hashtable();
			if (!this.descriptions.containsKey(name))
				this.descriptions.put(name, description);
		}
	}

	private void readBlock(String firstLine, BufferedReader reader) {
		parseDataLine(firstLine);
		try {
			while (true) {
				String next = reader.readLine();
				if (next == null)
					return;
				String line = SettingsUtil.clean(next);
				if (line.equals("")) {
					this.blankLineCount++;
					if (this.blankLineCount > 2)
						return;
					continue;
				}
				parseDataLine(line);
			}
		} catch (Exception ex) {
		}
	}

	private void readValueLines(String firstLine, BufferedReader reader) {
		int size = this.seriesNames.size();
		int column = parseRow(firstLine, 0);
		String line = "";
		try {
			while (line != null) {
				// a row may continue over several lines; start again at the first series once all are filled
				if (column >= size) {
					column = 0;
					continue;
				}
				line = reader.readLine();
				if (line == null)
					continue;
				line = SettingsUtil.clean(line);
				if (line.equals("")) {
					column = 0;
					continue;
				}
				column = parseRow(line, column);
			}
		} catch (Exception ex) {
		}
	}

	private int parseRow(String line, int index) {
		if (this.columnMode.equals(encodedStrings[22])) {
			line = line.replaceAll("\t", "");
		} else if (this.columnMode.equals(encodedStrings[49])) {
			if (line.contains("\t")) {
				line = line.replaceAll("\t", " ");
			}
			while (line.contains(encodedStrings[77]))
				line = line.replaceAll(encodedStrings[26], " ");
			line = line.replaceAll(" ", "");
		}
		String[] values = line.split("");
		for (int j = 0; j < values.length; j++) {
			String name = (String) this.seriesNames.get(index + j);
			Vector vector = SettingsUtil.getVector(this.valuesByName, name, new Vector());
			try {
				double value = Double.valueOf(SettingsUtil.clean(values[j])).doubleValue();
				if (value == this.defaultValue)
					value = AppConfig.noValue;
				vector.add(Double.valueOf(value));
			} catch (Exception ex) {
				vector.add(Double.valueOf(AppConfig.noValue));
			}
			this.valuesByName.put(name, vector);
		}
		return index + values.length;
	}

	private void parseDataLine(String line) {
		if (this.columnMode.equals(encodedStrings[75])) {
			line = line.replaceAll("\t", "");
		} else if (this.columnMode.equals(encodedStrings[13])) {
			if (line.contains("\t")) {
				line = line.replaceAll("\t", " ");
			}
			while (line.contains(encodedStrings[77]))
				line = line.replaceAll(encodedStrings[77], " ");
			line = line.replaceAll(" ", "");
		}
		String first = line.substring(0, 1);
		if (!SettingsUtil.isNumeric(first) && !first.equals("") && !first.equals(""))
			return;
		String[] values = line.split("");
		for (int j = 0; j < this.seriesNames.size(); j++) {
			String seriesName = (String) this.seriesNames.get(j);
			Vector vector = SettingsUtil.getVector(this.valuesByName, seriesName, new Vector());
			try {
				double value = Double.valueOf(SettingsUtil.clean(values[j])).doubleValue();
				if (value == this.defaultValue)
					value = AppConfig.noValue;
				vector.add(Double.valueOf(value));
			} catch (Exception ex) {
				vector.add(Double.valueOf(AppConfig.noValue));
			}
			this.valuesByName.put(seriesName, vector);
		}
	}

	private void readColumnBlock(String firstLine, BufferedReader reader) {
		parseColumnLine(firstLine);
		String line = "";
		try {
			while (line != null && !line.startsWith("")) {
				String next = reader.readLine();
				if (next == null)
					return;
				line = SettingsUtil.clean(next);
				if (line.equals(""))
					return;
				parseColumnLine(line);
			}
		} catch (Exception ex) {
		}
	}

	private void parseColumnLine(String line) {
		if (line.startsWith("")) {
			handleSection(line, true);
			return;
		}
		if (this.columnMode.equals(encodedStrings[75])) {
			line = line.replaceAll("\t", "");
		} else if (this.columnMode.equals(encodedStrings[13])) {
			if (line.contains("\t")) {
				line = line.replaceAll("\t", " ");
			}
			while (line.contains(encodedStrings[77]))
				line = line.replaceAll(encodedStrings[77], " ");
			line = line.replaceAll(" ", "");
		}
		String[] values = line.split("");
		for (int j = 0; j < this.columnNames.size(); j++) {
			String columnName = (String) this.columnNames.get(j);
			Vector vector = SettingsUtil.getVector(this.dataByColumn, columnName, new Vector());
			try {
				double value = Double.valueOf(SettingsUtil.clean(values[j])).doubleValue();
				if (value == this.defaultValue)
					value = AppConfig.noValue;
				vector.add(Double.valueOf(value));
			} catch (Exception ex) {
				vector.add(Double.valueOf(AppConfig.noValue));
			}
			this.dataByColumn.put(columnName, vector);
		}
	}

	private void buildRangeLabels() {
		this.rangeLabels = new Hashtable();
		Vector names = SettingsUtil.keys(this.valuesByName);

		String name = null;
		double rangeMinimum = AppConfig.noValue;
		String label = "";
		boolean missing;
		for (int j = 0; j < names.size(); j++) {
			missing = true;
			name = (String) names.get(j);
			Vector series = SettingsUtil.getVector(this.valuesByName, name, null);
			rangeMinimum = MathUtil.min(series);
			if (rangeMinimum != AppConfig.noValue) {
				double rangeMaximum = MathUtil.max(series);
				if (rangeMaximum != AppConfig.noValue) {
					int decimalPlaces = MathUtil.decimals(MathUtil.round(Math.abs(rangeMaximum - rangeMinimum), 10));
					label = SettingsUtil.format(rangeMinimum, decimalPlaces) + encodedStrings[8] + SettingsUtil.format(rangeMaximum, decimalPlaces);
					missing = false;
				}
			}
			if (missing)
				this.rangeLabels.put(name, encodedStrings[37]);
			else
				this.rangeLabels.put(name, label);
		}
	}

	private void buildBands() {
		this.bandsByName = null;
		Vector names = SettingsUtil.keys(this.valuesByName);
		for (int n = 0; n < names.size(); n++) {
			String name = (String) names.get(n);
			Vector gaps = findGaps(SettingsUtil.getVector(this.valuesByName, name, null));
			if (gaps != null) {
				if (this.bandsByName == null)
					this.bandsByName = new Hashtable();
				this.bandsByName.put(name, gaps);
			}
		}
	}

	// Returns the index ranges of consecutive missing values, or null when none are missing.
	private Vector findGaps(Vector values) {
		if (values == null)
			return null;
		if (!values.contains(AppConfig.noValue)) {
			return null;
		}
		Vector gapIndexes = null;
		try {
			for (int k = values.indexOf(Double.valueOf(AppConfig.noValue)); k < values.size(); k++) {
				double value = ((Double) values.get(k)).doubleValue();
				if (value != AppConfig.noValue)
					continue;
				if (gapIndexes == null)
					gapIndexes = new Vector();
				gapIndexes.add(Integer.valueOf(k));
			}
		} catch (Exception ex) {
		}
		if (gapIndexes == null)
			return null;
		int start = ((Integer) gapIndexes.firstElement()).intValue();
		int previous = start;
		Vector ranges = new Vector();
		Hashtable range = new Hashtable();
		for (int k = 1; k < gapIndexes.size(); k++) {
			int current = ((Integer) gapIndexes.get(k)).intValue();
			if (current > previous + 1) {
				range.put(encodedStrings[14], Integer.valueOf(start));
				range.put(encodedStrings[36], Integer.valueOf(previous));
				ranges.add(range);
				range = new Hashtable();
				start = current;
			}
			previous = current;
		}
		int end = ((Integer) gapIndexes.lastElement()).intValue();
		range.put(encodedStrings[47], Integer.valueOf(start));
		range.put(encodedStrings[31], Integer.valueOf(end));
		ranges.add(range);
		return ranges;
	}

	// Converts a degrees/minutes/seconds text into decimal degrees.
	public double parseDms(String location) {
		try {
			while (location.contains(encodedStrings[77]))
				location = location.replace(encodedStrings[77], " ");
			String[] tokens = location.split(" ");
			double degrees = Double.valueOf(tokens[0]).doubleValue();
			boolean negative = degrees < 0.0D;
			String minutesToken = tokens[1].replace("", "").replaceAll(encodedStrings[12], "");
			double minutes = Double.valueOf(minutesToken).doubleValue();
			String secondsToken = tokens[2].replace("", "").replaceAll(encodedStrings[19], "");
			double seconds = Double.valueOf(secondsToken).doubleValue();
			double result = Math.abs(degrees) + minutes / 60.0D + seconds / 3600.0D;
			if (negative)
				result = -result;
			return result;
		} catch (Exception ex) {
			return AppConfig.noValue;
		}
	}

	public void exportSeries(Vector series, String path, int width) throws Exception {
		Hashtable first = (Hashtable) series.firstElement();
		String unit = SettingsUtil.getString(first, encodedStrings[53], encodedStrings[16]);
		Vector values = SettingsUtil.getVector(first, encodedStrings[10], null);
		double start = ((Double) values.firstElement()).doubleValue();
		writeRows(series, path, start, ((Double) values.lastElement()).doubleValue(),
				((Double) values.get(1)).doubleValue() - start, this.scaleType, unit, width);
	}

	public void writeRows(Vector series, String path, double minimumValue, double maximumValue, double stepValue, String scale, String unit,
			int width) throws Exception {
		this.inInfoSection = false;
		this.inRangeSection = false;
		this.inSeriesSection = false;
		this.inExtraSection = false;
		this.inColumnSection = false;
		this.inColumnDataSection = false;
		this.inValueSection = false;
		createFormatter(width);
		Hashtable first = (Hashtable) series.firstElement();
		FileReader fileReader = new FileReader(this.fileName);
		BufferedReader reader = new BufferedReader(fileReader);
		String line;
		Vector lines = new Vector();
		int column = -99;
		boolean headersWritten = false;
		boolean rowsWritten = false;
		while ((line = reader.readLine()) != null) {
			line = SettingsUtil.clean(line);
			if (!line.startsWith("")) {
				if (line.startsWith("")) {
					column = -99;
					handleSection(line, false);
				}
				if (column == -99 && line.contains(""))
					column = line.indexOf("");
			}
			if (!line.startsWith("") && !line.startsWith("")) {
				line = " " + line;
			}
			if (!this.inSeriesSection && !this.inValueSection && !this.inRangeSection) {
				lines.add(line);
			} else if (this.inRangeSection) {
				if (line.startsWith(encodedStrings[15]))
					lines.add(formatNameField(encodedStrings[45], unit, minimumValue, encodedStrings[65], column));
				else if (line.startsWith(encodedStrings[28]))
					lines.add(formatNameField(encodedStrings[38], unit, maximumValue, encodedStrings[43], column));
				else if (line.startsWith(encodedStrings[24]))
					lines.add(formatNameField(encodedStrings[54], unit, stepValue, encodedStrings[46], column));
				else
					lines.add(line);
			} else if (this.inSeriesSection) {
				if (line.startsWith("") || line.startsWith("")) {
					lines.add(line);
				} else if (!headersWritten) {
					// the series headers replace the original ones
					for (int i = 0; i < series.size(); i++) {
						String header = formatSeriesField((Hashtable) series.get(i), column);
						if (header != null)
							lines.add(" " + header);
					}
					headersWritten = true;
				}
			} else {
				if (line.startsWith("")) {
					lines.add(joinLabels(series));
				} else if (!rowsWritten) {
					// the data rows replace the original ones
					Vector values = SettingsUtil.getVector(first, encodedStrings[10], null);
					for (int n = 0; n < values.size(); n++)
						lines.add(" " + formatRow(series, n));
					rowsWritten = true;
				}
			}
		}
		reader.close();
		fileReader.close();
		TextDataFile.writeLines(lines, path);
		if (!CommandHandler.isReady())
			setStrings(new String[5]);
	}

	private void createFormatter(int length) {
		String format = encodedStrings[9];
		for (int j = 0; j < length; j++)
			format = format + "";
		DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
		this.formatter = new DecimalFormat(format, symbols);
	}

	private String joinLabels(Vector records) {
		String result = encodedStrings[62];
		for (int j = 0; j < records.size(); j++) {
			String label = SettingsUtil.getString((Hashtable) records.get(j), encodedStrings[23], "");
			while (label.length() < 4)
				label = " " + label;
			if (j == 0) {
				label = label + encodedStrings[77];
			} else {
				while (label.length() < 7)
					label = " " + label;
				label = label + encodedStrings[77];
			}
			result = result + label;
			if (j < records.size() - 1) {
				result = result + encodedStrings[77];
			}
		}
		return result;
	}

	private String formatRow(Vector series, int row) {
		String record = "";
		for (int j = 0; j < series.size(); j++) {
			Vector values = SettingsUtil.getVector((Hashtable) series.get(j), encodedStrings[10], null);
			double value;
			try {
				value = ((Double) values.get(row)).doubleValue();
			} catch (Exception ex) {
				value = AppConfig.noValue;
			}
			if (value == AppConfig.noValue)
				value = this.defaultValue;
			String token = this.formatter.format(value);
			while (token.length() < 9)
				token = " " + token;
			record = record + token;
			if (j < series.size() - 1)
				record = record + encodedStrings[77];
		}
		return record;
	}

	private String formatNameField(String label, String unit, double value, String suffix, int width) {
		if (label.length() < 1)
			return null;
		if (unit.contains("")) {
			unit = unit.replace("", "");
		}
		String upperUnit = unit.toUpperCase();
		String field = label;
		while (field.length() < 4)
			field = field + " ";
		field = field + "" + upperUnit;
		String number = this.formatter.format(value);
		while (field.length() < width - number.length())
			field = field + " ";
		return field + number + "" + suffix;
	}

	private String formatSeriesField(Hashtable record, int width) {
		String name = SettingsUtil.getString(record, encodedStrings[23], "");
		String unit = SettingsUtil.getString(record, encodedStrings[53], "");
		String extra = SettingsUtil.getString(record, encodedStrings[30], "");
		if (name.length() < 1)
			return null;
		if (unit.contains("")) {
			unit = unit.replace("", "");
		}
		String upperUnit = unit.toUpperCase();
		String field = name;
		while (field.length() < 4)
			field = field + " ";
		field = field + "" + upperUnit;
		while (field.length() < width)
			field = field + " ";
		return field + "" + extra;
	}

	public boolean addTickLines(String path, double interval, String scale, Vector series, int width) {
		double minimumTick = AppConfig.listener.getMinimum();
		double maximum = AppConfig.listener.getMaximum();
		double step = AppConfig.listener.step;
		Vector ticks = new Vector();
		for (double tick = minimumTick; tick <= maximum + 0.01D; tick += AppConfig.listener.step)
			ticks.add(Double.valueOf(tick));

		double low = minimumTick;
		double high = maximum;
		if (!this.scaleType.equals(scale)) {
			low = AppConfig.listener.toDisplay(low, scale);
			high = AppConfig.listener.toDisplay(high, scale);
			step = AppConfig.listener.toDisplay(step, scale);
			for (int k = 0; k < ticks.size(); k++) {
				double current = ((Double) ticks.get(k)).doubleValue();
				ticks.set(k, Double.valueOf(AppConfig.listener.toDisplay(current, scale)));
			}
		}

		double firstLabel = MathUtil.snap(low, interval, true);
		double lastLabel = MathUtil.snap(high, interval, false);
		if (firstLabel < AppConfig.listener.toDisplay(minimumTick, scale))
			firstLabel += interval;
		if (lastLabel > AppConfig.listener.toDisplay(maximum, scale))
			lastLabel -= interval;
		Vector labels = new Vector();
		for (double label = firstLabel; label <= lastLabel + 0.01D; label += interval)
			labels.add(Double.valueOf(label));

		Hashtable axisRecord = new Hashtable();
		axisRecord.put(encodedStrings[76], encodedStrings[68]);
		axisRecord.put(encodedStrings[42], scale);
		axisRecord.put(encodedStrings[40], this.selectedName);
		axisRecord.put(encodedStrings[25], encodedStrings[4]);
		axisRecord.put(encodedStrings[55], labels);
		series.add(0, axisRecord);
		for (int m = 1; m < series.size(); m++) {
			Hashtable record = (Hashtable) series.get(m);
			String name = SettingsUtil.getString(record, encodedStrings[60], null);
			Vector data = SettingsUtil.getVector(record, encodedStrings[10], null);
			if (data != null) {
				Vector averages = computeAverages(name, data, ticks, step, labels, interval);
				record.put(encodedStrings[10], averages);
			}
		}
		try {
			exportSeries(series, path, width);
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	// Averages the tick values onto the label intervals; a tick that straddles a label is split by weight.
	private Vector computeAverages(String name, Vector values, Vector ticks, double tickStep, Vector labels, double interval) {
		boolean reciprocal = name.equalsIgnoreCase(encodedStrings[11]) || name.equalsIgnoreCase(encodedStrings[64]);
		double tiny = 1e-20;
		Vector result = new Vector();
		int valueIndex = 0;
		double position = ((Double) ticks.firstElement()).doubleValue();
		result.add(values.firstElement());
		double current = 0.0D;
		double carry = 0.0D;
		double fraction = 0.0D;
		boolean lastHadValue = false;
		for (int j = 1; j < labels.size(); j++) {
			double label = ((Double) labels.get(j)).doubleValue();
			boolean hasValue = lastHadValue;
			while (position < label + 0.001D && valueIndex < values.size()) {
				current = ((Double) values.get(valueIndex)).doubleValue();
				if (current != AppConfig.noValue) {
					hasValue = true;
					if (reciprocal && current >= tiny)
						carry += 1.0D / current;
					else
						carry += current;
				}
				valueIndex++;
				position += tickStep;
			}
			double previousPosition = 0.0D;
			if (valueIndex > 0)
				previousPosition = position - tickStep;
			if (valueIndex >= values.size())
				valueIndex--;
			double value = ((Double) values.get(valueIndex)).doubleValue();
			if (value == AppConfig.noValue || current == AppConfig.noValue) {
				value = 0.0D;
				lastHadValue = false;
			} else {
				if (reciprocal && value != 0.0D)
					value = 1.0D / value;
				fraction = (label - previousPosition) / tickStep;
				lastHadValue = true;
			}
			double total = carry + value * fraction;
			carry = value * (1.0D - fraction);
			valueIndex++;
			position += tickStep;
			if (!hasValue) {
				result.add(Double.valueOf(AppConfig.noValue));
			} else {
				double average = total
						/ ((((Double) labels.get(j)).doubleValue() - ((Double) labels.get(j - 1)).doubleValue()) / tickStep);
				if (reciprocal)
					result.add(Double.valueOf(1.0D / average));
				else
					result.add(Double.valueOf(average));
			}
		}
		return result;
	}

	public static void setStrings(String[] values) {
		strings = values;
	}

	public static String[] getStrings() {
		return strings;
	}
}
