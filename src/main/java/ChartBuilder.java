/*
 * Turns sample vectors read from the device list's settings into a set of curves and draws them as
 * filtered and spline charts, then formats a text summary of the result. The intended call order
 * is loadData, setContext, layoutCurves and buildCurves. loadData sizes the per-curve arrays and
 * derives output series sample by sample through OilPvtCalculator and SectionSolver. layoutCurves
 * splices the input vectors for each curve, fills the per-curve arrays and optionally resamples
 * them on the time scale. buildCurves feeds those arrays into filters and splines. Nearly every
 * step reads and changes the shared AppConfig.deviceList, so results depend on its state when each
 * call runs.
 */
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

public class ChartBuilder
{
	/**
	 * Splices a vector between two span points; layoutCurves and interpolate both use it.
	 */
	VectorSplicer interpolator;
	/**
	 * Replaced by deviceList.unitMode in allocateSeries; when it is the empty string, depths and
	 * times also pass through MathUtil.convert.
	 */
	String scaleMode = strings[17];
	double step = 1.0;
	double start = 0.0;
	/**
	 * levels[cycle] is the curve's point count times step, set by storeSample and used to size the
	 * time-scale grid.
	 */
	double[] levels;
	SignalSettings context;
	public FilterSettings2 filterSettings;
	public FilterSettings[] filters;
	public FilterSettings[] secondaryFilters;
	public SplineChart[] splines;
	public SplineChart[] secondarySplines;
	public String name = null;
	public String description = null;
	public boolean showLegend = false;
	/**
	 * Raw input vectors holding one Double per sample, parsed from settings in loadData; weights
	 * may be null, and then no extras series is built.
	 */
	Vector xValues, yValues, zValues, weights;
	/**
	 * Derived series from buildSamples, one entry per input sample; all three stay null without a
	 * cell series or ratio vector.
	 */
	Vector outputTimes, outputValues, outputExtras;
	Vector storedSeries, storedBars;
	/**
	 * Hold the last curve's spliced vectors once layoutCurves finishes.
	 */
	Vector savedX, savedY, savedZ, savedWeights;
	Vector savedOutputTimes, savedOutputValues, savedOutputExtras;
	Vector barRows, barItems;
	/**
	 * Index of the last prefix slot written by fillSeries, or -1 when none; storeSample writes
	 * from the next slot on.
	 */
	int lastIndex = 0;
	/**
	 * Indexed [curve][point]; the alt arrays exist only when the device list has an alternate
	 * series.
	 */
	double[][] lowValues, midValues, highValues;
	double[][] altLowValues, altMidValues, altHighValues;
	/**
	 * gridPositions[z][p] is p * step, the sample position of each point of curve z.
	 */
	double[][] gridPositions;
	/**
	 * Either resampled copies on the time-scale grid or the same arrays as low/mid/high, depending
	 * on the branch taken in layoutCurves.
	 */
	double[][] baseValues, baseMids, baseHighs;
	double[][] altBaseValues, altBaseMids, altBaseHighs;
	public double minMargin = -0.1;
	public double maxMargin = 0.1;
	/**
	 * Filled once by the static block below; the code refers to entries only by index.
	 */
	private static final String[] strings;
	/**
	 * Runs at class load, before any instance initializer such as the one for scaleMode reads the
	 * table.
	 */
	static
	{
		// decode the string table: the first block uses key 50, the second key 89
		String[] strs = new String[42];
		// n is the next free slot, suffix the current encoded block, keyOffset the length of the
		// next piece and nIndex the read position.
		int n = 0;
		String suffix = "";
		int length = "".length();
		int keyOffset = 41;
		int key = 50;
		boolean lastBlock = false;
		int nIndex = -1;
		while (length > 0)
		{
			nIndex++;
			// nIndex was pre-incremented past the length character, so the piece starts just after
			// it.
			char[] chs = suffix.substring(nIndex, nIndex + keyOffset).toCharArray();
			int offset = 0;
			do
			{
				int cmp;
				// The mask for each character cycles with period 7 through fixed values, combined
				// by XOR with the block key.
				switch (offset % 7)
				{
					case 0:
						cmp = 24;
						break;
					case 1:
						cmp = 22;
						break;
					case 2:
						cmp = 110;
						break;
					case 3:
						cmp = 15;
						break;
					case 4:
						cmp = 12;
						break;
					case 5:
						cmp = 77;
						break;
					default:
						cmp = 69;
				}
				// XOR with the same mask is its own inverse, so each piece is restored in place.
				chs[offset] = (char) (chs[offset] ^ (key ^ cmp));
				offset++;
			}
			while (offset < chs.length);
			// Interning lets equal decoded entries share one instance.
			strs[n++] = new String(chs).intern();
			// The character right after a piece gives the length of the next piece in the same
			// block.
			if ((nIndex += keyOffset) < length)
			{
				keyOffset = suffix.charAt(nIndex);
				continue;
			}
			// The second block ends decoding; after the first, the loop resets its state with that
			// block's parameters.
			if (lastBlock)
			{
				break;
			}
			suffix = "";
			length = "".length();
			keyOffset = 5;
			nIndex = -1;
			key = 89;
			lastBlock = true;
		}
		strings = strs;
	}

	/**
	 * The default name and description are filled in only when creating the interpolator throws;
	 * otherwise both stay null.
	 */
	public ChartBuilder()
	{
		try
		{
			createInterpolator();
		}
		catch (Exception e)
		{
			if (name == null || name.equals(""))
			{
				name = strings[5];
			}

			if (description == null || description.equals(""))
			{
				description = strings[10];
			}
		}
	}

	private void createInterpolator()
	{
		interpolator = new VectorSplicer();
	}

	/**
	 * allocateSeries must run first because it sets start, step and scaleMode, which buildSamples
	 * reads. The four input vectors must be parsed before buildSamples uses them. storedSeries is
	 * a shallow copy of the cell list, while storedBars shares the device list's segment vector,
	 * so scaleBars later edits those segments in place.
	 */
	public void loadData()
	{
		allocateSeries();

		xValues = AppConfig.deviceList.parseValues(SettingsUtil.getString(AppConfig.deviceList.properties, strings[29], (String) null));
		yValues = AppConfig.deviceList.parseValues(SettingsUtil.getString(AppConfig.deviceList.properties, strings[31], (String) null));
		zValues = AppConfig.deviceList.parseValues(SettingsUtil.getString(AppConfig.deviceList.properties, strings[9], (String) null));
		weights = AppConfig.deviceList.parseValues(SettingsUtil.getString(AppConfig.deviceList.properties, strings[34], (String) null));
		buildSamples();
		resetPoints();

		if (AppConfig.deviceList.hasCellSeries())
		{
			storedSeries = (Vector) AppConfig.deviceList.cells.clone();
		}
		if (AppConfig.deviceList.hasSegments())
		{
			storedBars = AppConfig.deviceList.segments;
		}
	}

	/**
	 * Sizes only the outer per-curve arrays; createCurveArrays allocates the inner ones once point
	 * counts are known.
	 */
	private void allocateSeries()
	{
		int curveNum = AppConfig.deviceList.curveLayout.curveCount;

		start = AppConfig.deviceList.startTime();
		step = AppConfig.deviceList.step;
		scaleMode = AppConfig.deviceList.unitMode;
		// The start time is snapped after it is read, so every later depth step begins on the
		// device list's grid.
		start = AppConfig.deviceList.snap(start);

		levels = new double[curveNum];

		lowValues = new double[curveNum][];
		midValues = new double[curveNum][];
		highValues = new double[curveNum][];

		altLowValues = null;
		altMidValues = null;
		altHighValues = null;

		// Without an alternate series the alt arrays stay null.
		if (AppConfig.deviceList.hasAltSeries())
		{
			altLowValues = new double[curveNum][];
			altMidValues = new double[curveNum][];
			altHighValues = new double[curveNum][];
		}

		gridPositions = new double[curveNum][];
		baseValues = new double[curveNum][];
		baseMids = new double[curveNum][];
		baseHighs = new double[curveNum][];

		altBaseValues = null;
		altBaseMids = null;

		if (AppConfig.deviceList.hasAltSeries())
		{
			altBaseValues = new double[curveNum][];
			altBaseMids = new double[curveNum][];
			altBaseHighs = new double[curveNum][];
		}
	}

	/**
	 * Walks the samples one depth step apart from start. For each, it looks up the two stores and
	 * the cell at that depth, runs up to two calculator and solver passes, and appends one time,
	 * value and optional extra, so the outputs line up with xValues by index.
	 */
	private void buildSamples()
	{
		outputTimes = null;
		outputValues = null;
		outputExtras = null;
		Vector ratios = AppConfig.deviceList.parseValues(SettingsUtil.getString(AppConfig.deviceList.properties, strings[3], (String) null));

		// Both a cell series and a ratio vector are required; otherwise the output vectors stay
		// null.
		if (!AppConfig.deviceList.hasCellSeries() || ratios == null)
		{
			return;
		}
		outputTimes = new Vector();
		outputValues = new Vector();
		// Extras are collected only when a weight vector exists.
		if (weights != null)
		{
			outputExtras = new Vector();
		}

		double xValue = 0.0;
		double yValue = 0.0;
		double weight = AppConfig.noValue;
		double ratio = 0.0;
		CellFormat picker = null;
		ConfigStore lowTable = null;
		ConfigStore highTable = null;
		double highRs = AppConfig.noValue;
		Hashtable saved = null;
		OilPvtCalculator calc = null;
		SectionSolver segSolver = null;
		double baseDepth = start;
		String name;

		calc = new OilPvtCalculator();
		segSolver = new SectionSolver();

		// The loop runs over xValues, so yValues and ratios must hold at least as many entries.
		for (int n = 0; n < xValues.size(); n++)
		{
			xValue = (double) (Double) xValues.get(n);
			yValue = (double) (Double) yValues.get(n);
			// A null or short weight vector throws here, and the catch turns that into noValue for
			// this sample.
			try
			{
				weight = (double) (Double) weights.get(n);
			}
			catch (Exception e)
			{
				weight = AppConfig.noValue;
			}
			// The ratio is clamped to [0, 1] and then complemented: 0.3 gives 0.7, and 1.4 clamps
			// to 1 and gives 0.
			try
			{
				ratio = (double) (Double) ratios.get(n);
				if (ratio < 0.0)
				{
					ratio = 0.0;
				}
				else if (ratio > 1.0)
				{
					ratio = 1.0;
				}
				ratio = 1.0 - ratio;
			}
			catch (Exception e)
			{
				// keep the previous ratio
			}
			// Two stores are looked up at the same depth, differing in the second flag; if either
			// is missing, a message is printed and the listener's default store takes its place.
			lowTable = AppConfig.deviceList.findStore(baseDepth, true, true);
			highTable = AppConfig.deviceList.findStore(baseDepth, false, true);

			if (lowTable == null || highTable == null)
			{
				System.out.println(strings[41]);
				if (lowTable == null)
				{
					lowTable = AppConfig.listener.defaultUpper;
				}
				if (highTable == null)
				{
					highTable = AppConfig.listener.defaultLower;
				}
			}

			// The high store's density becomes the limit passed to the first calculator pass.
			highRs = highTable.density;
			// With no cell at this depth, neither pass runs and the sample's outputs fall back to
			// its raw x, y and weight.
			picker = AppConfig.deviceList.findCell(baseDepth, true);

			double zoom = AppConfig.defaultZoom;
			boolean flag = false;
			if (picker != null)
			{
				flag = picker.hasDefaultLabel();
				name = picker.label;
				zoom = picker.horizontalScale;
			}

			// The first pass runs only when the cell's label is not the default.
			if (picker != null && !flag)
			{
				// The depth is converted through the time scale, then through MathUtil.convert
				// when the unit mode is empty.
				double measured = AppConfig.deviceList.timeScale.convert(baseDepth);
				if (scaleMode.equals(""))
				{
					measured = MathUtil.convert(measured);
				}

				calc.loadFromTable(measured, picker.toHashtable(), lowTable, yValue, ratio, highRs,
						false);
				// Blends the upper limit and the bubble-point factor by the mix ratio: upperLimit
				// 2, mixRatio 0.25 and factor 1.2 give 1.5 + 0.3 = 1.8.
				double foam = calc.upperLimit * (1.0 - calc.mixRatio) +
						calc.mixRatio * calc.bubblePointVolumeFactor;
				segSolver.configure(lowTable, highTable, ratio, yValue, xValue, calc.mixedVolume,
						calc.upperLimit, foam, calc.bubblePointVolumeFactor,
						calc.saturatedVolumeFactor, zoom, calc.lowerVolumeFactor,
						calc.lowerRatio);
				segSolver.solve();
			}

			// These raw values are the outputs whenever the second pass below does not run.
			double seconds = xValue;
			double totalFlow = yValue;
			double pressureBase = weight;

			boolean flag2 = false;
			if (picker != null)
			{
				flag2 = picker.hasDefaultPrefix();
			}
			// The second pass runs when the cell exists and either its label or its prefix is not
			// the default.
			if (picker != null && (!flag2 || !flag))
			{
				double measured = AppConfig.deviceList.timeScale.convert(baseDepth);
				if (scaleMode.equals(""))
				{
					measured = MathUtil.convert(measured);
				}

				// The ratio is read again here without a catch, so ratios must have an entry for
				// each sample; it is clamped and complemented as above.
				ratio = (double) (Double) ratios.get(n);
				if (ratio < 0.0)
				{
					ratio = 0.0;
				}
				else if (ratio > 1.0)
				{
					ratio = 1.0;
				}
				ratio = 1.0 - ratio;

				double threshold = SettingsUtil.getDouble(saved, strings[38],
						Double.valueOf(AppConfig.noValue));
				// Unlike the first pass, the last flag is true, yValue replaces the blended value
				// in configure, and the cell's vertical scale replaces its horizontal one.
				calc.loadFromTable(measured, picker.toHashtable(), lowTable, yValue, ratio, threshold, true);
				segSolver.configure(lowTable, highTable, ratio, yValue, xValue, calc.mixedVolume,
						calc.upperLimit, yValue, calc.bubblePointVolumeFactor,
						calc.saturatedVolumeFactor, picker.verticalScale,
						calc.lowerVolumeFactor, calc.lowerRatio);

				// A default label means no first pass ran, so the solver is seeded with xValue and
				// refined before its outputs are computed.
				if (flag)
				{
					segSolver.adjustedValue = xValue;
					segSolver.refine();
					segSolver.computeOutputs();
					seconds = segSolver.lengthValue;
					totalFlow = segSolver.combined;
					pressureBase = segSolver.minLength;
				}
				else
				{
					segSolver.computeOutputs();
					seconds = segSolver.lengthValue;
					totalFlow = segSolver.combined;
					pressureBase = segSolver.minLength;
				}
			}

			outputTimes.add((Double) seconds);
			outputValues.add((Double) totalFlow);
			if (outputExtras != null)
			{
				outputExtras.add((Double) pressureBase);
			}

			// Rounding to the device decimals stops step error from building up: start 100 and
			// step 0.1 give exactly 100.1, 100.2 and so on.
			baseDepth += step;
			baseDepth = MathUtil.round(baseDepth, AppConfig.deviceList.decimals);
		}
	}

	/**
	 * Clears each cell's bonus, restores its extra amount to its step amount and resets each
	 * segment's adjustment, ready for later layout adjustments.
	 */
	private void resetPoints()
	{
		if (AppConfig.deviceList.cells != null)
		{
			for (int n = 0; n < AppConfig.deviceList.cells.size(); n++)
			{
				CellFormat range = (CellFormat) AppConfig.deviceList.cells.get(n);
				range.bonusAmount = 0.0;
				range.extraAmount = range.stepAmount;
			}
		}
		if (AppConfig.deviceList.segments != null)
		{
			for (int n = 0; n < AppConfig.deviceList.segments.size(); n++)
			{
				Segment bar = (Segment) AppConfig.deviceList.segments.get(n);
				bar.resetAdjusted();
			}
		}
	}

	/**
	 * Must be set before layoutCurves, buildCurves or describe, all of which dereference it.
	 */
	public void setContext(SignalSettings context)
	{
		this.context = context;
	}

	/**
	 * Curve n covers span + n * increment: span 10, increment 5 and three curves give 10, 15 and
	 * 20. Curve 0 uses the raw vectors; later curves use vectors spliced from origin between span
	 * and their own extent. After the loop, curRatio holds the last extent reached, which drives
	 * the bar, segment and label adjustments at the end.
	 */
	public void layoutCurves()
	{
		double logicalStart = AppConfig.deviceList.curveLayout.span;
		double curRatio = logicalStart;
		double baseAmount = AppConfig.deviceList.curveLayout.origin;
		double stepAmount = AppConfig.deviceList.curveLayout.increment;
		Vector xVec = xValues;
		Vector yVec = yValues;
		Vector zVec = null;
		double weightValue = AppConfig.noValue;
		if (weights != null)
		{
			zVec = weights;
			// The first weight seeds the prefix; an empty weight vector throws here.
			weightValue = (double) (Double) zVec.firstElement();
		}
		Vector outputVec1 = outputTimes;
		Vector outputVec2 = outputValues;
		Vector outputVec3 = null;
		if (outputExtras != null)
		{
			outputVec3 = outputExtras;
		}
		int count = AppConfig.deviceList.curveLayout.curveCount;
		// Used as the time span in fillSeries to rescale the prefix time.
		double logicalEnd = context.effectivePreamp();
		// The arrays must exist before fillSeries writes the prefix into them.
		createCurveArrays();
		fillSeries(((Double) xVec.firstElement()).doubleValue(),
				((Double) yVec.firstElement()).doubleValue(), weightValue, logicalEnd);

		for (int n = 0; n < count; n++)
		{
			curRatio = logicalStart + n * stepAmount;
			// the first curve narrower than one step ends the layout
			if (curRatio < AppConfig.deviceList.step)
			{
				break;
			}
			if (n > 0)
			{
				xVec = interpolator.splice(baseAmount, logicalStart, curRatio, xValues);
				yVec = interpolator.splice(baseAmount, logicalStart, curRatio, yValues);
				if (weights != null)
				{
					zVec = interpolator.splice(baseAmount, logicalStart, curRatio, weights);
				}
				// Only the last curve's z vector is spliced, and it is saved directly.
				if (n == AppConfig.deviceList.curveLayout.curveCount - 1)
				{
					if (zValues != null)
					{
						savedZ = interpolator.splice(baseAmount, logicalStart, curRatio, zValues);
					}
				}
				// Without a cell series, every curve reuses the unspliced output vectors, which
				// may be null.
				if (AppConfig.deviceList.hasCellSeries())
				{
					outputVec1 = interpolator.splice(baseAmount, logicalStart, curRatio, outputTimes);
					outputVec2 = interpolator.splice(baseAmount, logicalStart, curRatio, outputValues);
					if (weights != null)
					{
						outputVec3 = interpolator.splice(baseAmount, logicalStart, curRatio, outputExtras);
					}
				}
			}
			storeSample(n, xVec, yVec, zVec, outputVec1, outputVec2, outputVec3);
		}

		// On the time scale each curve gets its own grid: an aligned extent of 5.0 with step 0.5
		// gives 5.0 / 0.5 + 1 = 11 points at 0, 0.5, ... 5.0.
		if (AppConfig.deviceList.usesTimeScale())
		{
			for (int z = 0; z < count; z++)
			{
				int count2 = (int) (MathUtil.align(AppConfig.deviceList.timeScale.convert(levels[z]),
						AppConfig.deviceList.step, false) / step) + 1;
				gridPositions[z] = new double[count2];
				for (int p = 0; p < count2; p++)
				{
					gridPositions[z][p] = p * step;
				}
				// Each series is resampled onto that grid, so the base arrays are new arrays of
				// the grid's length.
				baseValues[z] = AppConfig.deviceList.timeScale.resample(gridPositions[z],
						lowValues[z], AppConfig.deviceList.step);
				baseMids[z] = AppConfig.deviceList.timeScale.resample(gridPositions[z],
						midValues[z], AppConfig.deviceList.step);
				baseHighs[z] = AppConfig.deviceList.timeScale.resample(gridPositions[z],
						highValues[z], AppConfig.deviceList.step);
				if (AppConfig.deviceList.hasCellSeries() && altLowValues != null && altMidValues != null)
				{
					altBaseValues[z] = AppConfig.deviceList.timeScale.resample(gridPositions[z],
							altLowValues[z], AppConfig.deviceList.step);
					altBaseMids[z] = AppConfig.deviceList.timeScale.resample(gridPositions[z],
							altMidValues[z], AppConfig.deviceList.step);
					altBaseHighs[z] = AppConfig.deviceList.timeScale.resample(gridPositions[z],
							altHighValues[z], AppConfig.deviceList.step);
				}
			}
		}
		else
		{
			// Every grid takes curve 0's length, and the base arrays below become the same arrays
			// as the raw ones rather than copies.
			for (int z = 0; z < count; z++)
			{
				gridPositions[z] = new double[lowValues[0].length];
				for (int p = 0; p < gridPositions[z].length; p++)
				{
					gridPositions[z][p] = p * step;
				}
			}
			baseValues = lowValues;
			baseMids = midValues;
			baseHighs = highValues;
			if (AppConfig.deviceList.hasCellSeries())
			{
				altBaseValues = altLowValues;
				altBaseMids = altMidValues;
				altBaseHighs = altHighValues;
			}
		}

		// Cells are copied through a hashtable round trip so adjustBars changes the copies, not
		// the device list's cells.
		barRows = null;
		if (AppConfig.deviceList.hasCellSeries())
		{
			barRows = new Vector();
			for (int m = 0; m < AppConfig.deviceList.cells.size(); m++)
			{
				Object tmp = AppConfig.deviceList.cells.get(m);
				CellFormat sample = (CellFormat) tmp;
				CellFormat item = new CellFormat();
				item.load(sample.toHashtable(), strings[7]);
				barRows.add(item);
			}
		}
		barItems = null;

		// Data series are copied through save and load, so shiftLabels moves the copies only.
		if (AppConfig.deviceList.hasDataSeries())
		{
			barItems = new Vector();
			for (int q = 0; q < AppConfig.deviceList.dataSeries.size(); q++)
			{
				DataSeries it = (DataSeries) AppConfig.deviceList.dataSeries.get(q);
				DataSeries copy = new DataSeries();
				copy.load(it.save());
				barItems.add(copy);
			}
		}
		// Each adjuster gets origin, origin plus span and origin plus the last extent, the old
		// interval and its stretched end.
		adjustBars(barRows, baseAmount, baseAmount + logicalStart, baseAmount + curRatio);
		scaleBars(storedBars, baseAmount, baseAmount + logicalStart, baseAmount + curRatio);
		shiftLabels(barItems, baseAmount + logicalStart, baseAmount + curRatio);
		savedX = xVec;
		savedY = yVec;
		savedWeights = zVec;
		if (AppConfig.deviceList.hasCellSeries())
		{
			savedOutputTimes = outputVec1;
			savedOutputValues = outputVec2;
			savedOutputExtras = outputVec3;
		}
	}

	/**
	 * Each curve's arrays are sized by countPoints for that curve, so later curves can hold more
	 * points.
	 */
	private void createCurveArrays()
	{
		for (int cycle = 0; cycle < AppConfig.deviceList.curveLayout.curveCount; cycle++)
		{
			int n = countPoints(cycle);
			lowValues[cycle] = new double[n];
			midValues[cycle] = new double[n];
			highValues[cycle] = new double[n];
			if (AppConfig.deviceList.hasCellSeries())
			{
				altLowValues[cycle] = new double[n];
				altMidValues[cycle] = new double[n];
				altHighValues[cycle] = new double[n];
			}
		}
	}

	/**
	 * With a positive span, the prefix time becomes 2 * centre / span: start 50 and span 200 give
	 * 0.5. It then writes slots for positions 0, step, ... below start into every curve: start 1.0
	 * and step 0.25 fill four slots and leave lastIndex at 3. A start of zero or less fills
	 * nothing and leaves lastIndex at -1.
	 */
	private void fillSeries(double time, double data, double elevation, double timeSpan)
	{
		if (timeSpan > 0.0)
		{
			double stepCenter = start;
			if (AppConfig.deviceList.usesTimeScale())
			{
				stepCenter = AppConfig.deviceList.timeScale.convert(start);
			}
			time = 2.0 * stepCenter / timeSpan;
			if (scaleMode.equals(""))
			{
				time = MathUtil.convert(time);
			}
		}
		double position = 0.0;
		lastIndex = -1;
		int count = 0;
		while (position < start)
		{
			for (int p = 0; p < lowValues.length; p++)
			{
				lowValues[p][count] = time;
				midValues[p][count] = data;
				highValues[p][count] = elevation;
				if (AppConfig.deviceList.hasCellSeries())
				{
					altLowValues[p][count] = time;
					altMidValues[p][count] = data;
					altHighValues[p][count] = elevation;
				}
			}
			lastIndex = count;
			count++;
			position = MathUtil.round(position + step, AppConfig.deviceList.decimals);
		}
	}

	/**
	 * The span term reduces to cycle * increment, which is dropped when increment is negative:
	 * increment 5 and cycle 2 extend the end time by 10 before it is snapped and turned into an
	 * index plus one.
	 */
	private int countPoints(int cycle)
	{
		double logicalStart = AppConfig.deviceList.curveLayout.span;
		double stepAmount = AppConfig.deviceList.curveLayout.increment;
		double logicalSpan = logicalStart + cycle * stepAmount - logicalStart;
		if (stepAmount < 0.0)
		{
			logicalSpan = 0.0;
		}
		double logicalEnd = AppConfig.deviceList.endTime();
		logicalEnd += logicalSpan;
		logicalEnd = AppConfig.deviceList.snap(logicalEnd);
		return AppConfig.deviceList.indexOf(logicalEnd, 0.0) + 1;
	}

	/**
	 * Fills slots lastIndex + 1 to n - 1 from index 0 of each vector, repeating a vector's last
	 * element once it runs out. highValues gets noValue when there is no z vector.
	 */
	private void storeSample(int cycle, Vector xVec, Vector yVec, Vector zVec, Vector outputVec1, Vector outputVec2, Vector outputVec3)
	{
		double stepWidth = AppConfig.noValue;
		double outputWidth = AppConfig.noValue;
		int n = countPoints(cycle);
		levels[cycle] = n * step;
		int nVec = 0;
		for (int p = lastIndex + 1; p < n; p++)
		{
			double element;
			if (nVec >= xVec.size())
			{
				element = (double) (Double) xVec.lastElement();
			}
			else
			{
				element = (double) (Double) xVec.get(nVec);
			}
			double stepValue = nVec >= yVec.size() ? (double) (Double) yVec.lastElement() : (double) (Double) yVec.get(nVec);
			if (zVec != null)
			{
				stepWidth = nVec >= zVec.size() ? (double) (Double) zVec.lastElement() : (double) (Double) zVec.get(nVec);
			}
			lowValues[cycle][p] = element;
			midValues[cycle][p] = stepValue;
			highValues[cycle][p] = stepWidth;
			// The alt arrays are written only when both output vectors exist.
			if (outputVec1 != null && outputVec2 != null)
			{
				double outputElement = nVec >= outputVec1.size() ? (double) (Double) outputVec1.lastElement() : (double) (Double) outputVec1.get(nVec);
				double outputValue = nVec >= outputVec2.size() ? (double) (Double) outputVec2.lastElement() : (double) (Double) outputVec2.get(nVec);
				if (outputVec3 != null)
				{
					outputWidth =
							nVec >= outputVec3.size() ? (double) (Double) outputVec3.lastElement() : (double) (Double) outputVec3.get(nVec);
				}
				altLowValues[cycle][p] = outputElement;
				altMidValues[cycle][p] = outputValue;
				altHighValues[cycle][p] = outputWidth;
			}
			nVec++;
		}
	}

	/**
	 * Labels starting past the old boundary move by the converted difference and their upper bound
	 * collapses onto the lower: old 110 and new 125 move a label at 130 to 145. Equal boundaries
	 * or a null vector change nothing.
	 */
	private void shiftLabels(Vector labelVec, double oldAmount, double newAmount)
	{
		if (labelVec == null)
		{
			return;
		}
		if (newAmount == oldAmount)
		{
			return;
		}
		double oldRaw = oldAmount;
		double newRaw = newAmount;
		if (AppConfig.deviceList.unitMode.equals(""))
		{
			oldRaw = MathUtil.convert(oldAmount);
			newRaw = MathUtil.convert(newAmount);
		}
		double diffRaw = newRaw - oldRaw;
		DataSeries series;
		for (int n = 0; n < labelVec.size(); n++)
		{
			series = (DataSeries) labelVec.get(n);
			if (series.lowerBound > oldRaw)
			{
				series.lowerBound += diffRaw;
				series.upperBound = series.lowerBound;
			}
		}
	}

	/**
	 * Hands each segment the interval ends and the new end in raw units; nothing happens when the
	 * interval is empty.
	 */
	private void scaleBars(Vector barVec, double oldFrom, double oldTo, double oldMid)
	{
		if (barVec == null)
		{
			return;
		}
		if (oldTo == oldFrom)
		{
			return;
		}
		double oldRaw = oldFrom;
		double newRaw = oldTo;
		double midRaw = oldMid;
		if (AppConfig.deviceList.unitMode.equals(""))
		{
			oldRaw = MathUtil.convert(oldFrom);
			newRaw = MathUtil.convert(oldTo);
			midRaw = MathUtil.convert(oldMid);
		}
		Segment sample = null;
		for (int n = 0; n < barVec.size(); n++)
		{
			sample = (Segment) barVec.get(n);
			sample.adjustInterval(oldRaw, newRaw, midRaw, false);
		}
	}

	/**
	 * Maps each cell from [oldFrom, oldTo] onto [oldFrom, oldMid] by the factor (oldMid - oldFrom)
	 * / (oldTo - oldFrom); with 100, 110 and 120 the factor is 2. Cells are handled case by case
	 * according to how they overlap the interval.
	 */
	private void adjustBars(Vector items, double oldFrom, double oldTo, double oldMid)
	{
		if (items == null)
		{
			return;
		}
		if (oldMid == oldTo)
		{
			return;
		}
		// With 100, 110 and 120 the shift is 10.
		double shift = oldMid - oldTo;
		if (items != null)
		{
			CellFormat sample = null;
			for (int n = 0; n < items.size(); n++)
			{
				sample = (CellFormat) items.get(n);
				double valaAmount = sample.getBaseAmount(AppConfig.deviceList.unitMode);
				double valbAmount = sample.getStepAmount(AppConfig.deviceList.unitMode);
				double valcAmount = valaAmount + valbAmount;
				// A cell starting past the interval moves, along with every cell after it, and
				// handling ends there.
				if (valaAmount > oldTo)
				{
					// every rectangle from here on lies past the split
					for (int p = n; p < items.size(); p++)
					{
						((CellFormat) items.get(p)).setBaseAmount(valaAmount + shift, AppConfig.deviceList.unitMode);
					}
					return;
				}
				// A cell straddling oldFrom keeps its outer part and stretches its inner part:
				// base 95 and step 10 give an inner part of 5, stretched to 10, for a new step of
				// 15 and an offset of 5 for the cells after it.
				if (valaAmount < oldFrom && valcAmount > oldFrom && valcAmount < oldTo)
				{
					double valcDiff = oldFrom - valaAmount;
					double valdDiff = valbAmount - valcDiff;
					double stretched = (oldMid - oldFrom) * valdDiff / (oldTo - oldFrom);
					double valdAmount = AppConfig.deviceList.snap(valcDiff + stretched);
					if (valdAmount < 0.0)
					{
						valdAmount = 0.0;
					}
					sample.setStepAmount(valdAmount, AppConfig.deviceList.unitMode);
					double offset = stretched - valdDiff;
					for (int p = n + 1; p < items.size(); p++)
					{
						((CellFormat) items.get(p)).setBaseAmount(valaAmount + offset, AppConfig.deviceList.unitMode);
					}
					continue;
				}
				// A cell fully inside scales its width and centre: base 102 and step 4 get width 8
				// and position 100 + 4 * 2 - 4 = 104.
				if (valaAmount > oldFrom && valcAmount < oldTo)
				{
					double width = (oldMid - oldFrom) * valbAmount / (oldTo - oldFrom);
					double position =
							oldFrom + (valaAmount + valbAmount / 2.0 - oldFrom) * (oldMid - oldFrom) / (oldTo - oldFrom) -
									width / 2.0;
					double valdAmount = AppConfig.deviceList.snap(width);
					sample.setBaseAmount(AppConfig.deviceList.snap(position), AppConfig.deviceList.unitMode);
					sample.setStepAmount(valdAmount, AppConfig.deviceList.unitMode);
					continue;
				}
				// A cell straddling oldTo scales only its inner part: base 106 and step 8 keep 4
				// outside, stretch 4 inside to 8 and get position 112 and step 12.
				if (valaAmount > oldFrom && valaAmount < oldTo && valcAmount > oldTo)
				{
					// Rectangle partly below split
					double valdAmount = valcAmount - oldTo;
					double inside = oldTo - valaAmount;
					double width = (oldMid - oldFrom) * inside / (oldTo - oldFrom);
					double position = AppConfig.deviceList.snap(
							oldFrom + (valaAmount + inside / 2.0 - oldFrom) * (oldMid - oldFrom) / (oldTo - oldFrom) -
									width / 2.0);
					double snappedWidth = AppConfig.deviceList.snap(width);
					sample.setBaseAmount(position, AppConfig.deviceList.unitMode);
					sample.setStepAmount(snappedWidth + valdAmount, AppConfig.deviceList.unitMode);
					continue;
				}
				// A cell covering the whole interval gets a step equal to its two outer parts plus
				// oldMid - oldTo.
				if (valaAmount < oldFrom && valcAmount > oldTo)
				{
					sample.setStepAmount(oldFrom - valaAmount + (valcAmount - oldTo) + (oldMid - oldTo),
							AppConfig.deviceList.unitMode);
				}
			}
		}
	}

	/**
	 * layoutCurves must have run, since the filters read gridPositions and the base arrays. The
	 * parsed filter settings are written into the layout settings before each filter loads them.
	 * Secondary filters exist only with both a cell and an alternate series. An exception ends the
	 * loop at the failing curve.
	 */
	public void buildCurves()
	{
		filterSettings = new FilterSettings2();
		filterSettings.parseValues(AppConfig.deviceList.curveLayout.filterSpec);
		filterSettings.computeFilter();
		filters = null;
		filters = new FilterSettings[AppConfig.deviceList.curveLayout.curveCount];
		for (int n = 0; n < filters.length; n++)
		{
			filters[n] = new FilterSettings();
		}
		secondaryFilters = null;
		if (AppConfig.deviceList.hasCellSeries())
		{
			if (AppConfig.deviceList.hasAltSeries())  // Add a separate set of filters for the alternate series
			{
				secondaryFilters = new FilterSettings[AppConfig.deviceList.curveLayout.curveCount];
				for (int n = 0; n < secondaryFilters.length; n++)
				{
					secondaryFilters[n] = new FilterSettings();
				}
			}
		}

		Hashtable table = AppConfig.deviceList.curveLayout.getSettings();
		SettingsUtil.putValue(table, strings[27], filterSettings.toSettings());

		try
		{
			for (int n = 0; n < AppConfig.deviceList.curveLayout.curveCount; n++)
			{
				filters[n].load(table);
				double[] values = context.applyCorrection(baseValues[n]);
				filters[n].configure(step, gridPositions[n], scaleMode, context.deviation,
						values, filterSettings.stepSize);
				filters[n].setBounds(baseValues[n], baseMids[n]);
				filters[n].setSource(context);
				filters[n].autoRange = false;
				// Auto-ranging is turned off before recompute so the bounds set above are kept.
				filters[n].recompute();

				if (secondaryFilters != null)
				{
					secondaryFilters[n].load(table);
					double[] altValues = context.applyCorrection(altBaseValues[n]);
					secondaryFilters[n].configure(step, gridPositions[n], scaleMode,
							context.deviation,
							altValues, filterSettings.stepSize);
					secondaryFilters[n].setBounds(altBaseValues[n], altBaseMids[n]);
					secondaryFilters[n].setSource(context);
					secondaryFilters[n].autoRange = false;
					secondaryFilters[n].recompute();
				}
			}
		}
		catch (Exception e)
		{
			// a failing curve leaves the remaining curves unconfigured
		}
		// Splines are built only for layouts with bars, after the filters, because they reuse
		// filterSettings.
		if (AppConfig.deviceList.curveLayout.hasBars())
		{
			buildBars();
		}
	}

	/**
	 * One spline chart per curve, plus a secondary set when both the cell and alternate series
	 * exist. context.measuredCurve and context.errorCurve are overwritten for each curve, so they
	 * end up holding the last curve's data. p and n record the last curve finished in each set and
	 * are printed if any curve throws.
	 */
	private void buildBars()
	{
		splines = null;
		splines = new SplineChart[AppConfig.deviceList.curveLayout.curveCount];
		for (int n = 0; n < splines.length; n++)
		{
			splines[n] = new SplineChart(strings[1]);
		}
		secondarySplines = null;
		if (AppConfig.deviceList.hasCellSeries())
		{
			if (AppConfig.deviceList.hasAltSeries())  // Add a separate set of splines for the alternate series
			{
				secondarySplines = new SplineChart[AppConfig.deviceList.curveLayout.curveCount];
				for (int n = 0; n < secondarySplines.length; n++)
				{
					secondarySplines[n] = new SplineChart(strings[36]);
				}
			}
		}

		int p = 0;
		int n = 0;

		try
		{
			for (int z = 0; z < AppConfig.deviceList.curveLayout.curveCount; z++)
			{
				splines[z].setParamsWithGrid(context, filterSettings);
				double[] values = context.applyCorrection(baseValues[z]);
				context.measuredCurve = values;
				splines[z].setParams(context);
				splines[z].setSeries(baseValues[z], baseMids[z], baseHighs[z]);
				splines[z].computeCurves(true, false);
				p = z;
			}
			if (secondarySplines != null)
			{
				for (int z = 0; z < AppConfig.deviceList.curveLayout.curveCount; z++)
				{
					secondarySplines[z].setParamsWithGrid(context, filterSettings);
					double[] altValues = context.applyCorrection(altBaseValues[z]);
					context.errorCurve = altValues;
					secondarySplines[z].setParams(context);
					secondarySplines[z].setSeries(altBaseValues[z], altBaseMids[z],
							altBaseHighs[z]);
					secondarySplines[z].computeCurves(true, false);
					n = z;
				}
			}
		}
		catch (Exception e)
		{
			System.out.println(strings[30] + p + strings[37] + n);
		}
	}

	/**
	 * Splices a vector across the full layout, from span to span + curveCount * increment,
	 * anchored at origin; null is returned as is.
	 */
	public Vector interpolate(Vector values)
	{
		if (values == null)
		{
			return values;
		}
		double baseAmount = AppConfig.deviceList.curveLayout.span;
		double dif = AppConfig.deviceList.curveLayout.origin;
		double stepAmount = AppConfig.deviceList.curveLayout.increment;
		double logicalCurve = baseAmount + AppConfig.deviceList.curveLayout.curveCount * stepAmount;
		return interpolator.splice(dif, baseAmount, logicalCurve, values);
	}

	/**
	 * Reads the first curve's filter, so buildCurves must have run and, for the alternate case,
	 * created secondary filters.
	 */
	public LookupCurve getStartPoint(boolean isAlternate)
	{
		return isAlternate ? secondaryFilters[0].interpolator : filters[0].interpolator;
	}

	/**
	 * Reads the last curve's filter, under the same preconditions as getStartPoint.
	 */
	public LookupCurve getEndPoint(boolean isAlternate)
	{
		return isAlternate ? secondaryFilters[AppConfig.deviceList.curveLayout.curveCount - 1].interpolator :
				filters[AppConfig.deviceList.curveLayout.curveCount - 1].interpolator;
	}

	/**
	 * Before origin the time is unchanged, inside the span it is scaled by width / span, and past
	 * the span it is shifted by width - span: origin 100, span 20 and width 40 map 110 to 120 and
	 * 130 to 150.
	 */
	public double mapToScreen(double time)
	{
		if (time < AppConfig.deviceList.curveLayout.origin)
		{
			return time;
		}
		double curPan = AppConfig.deviceList.curveLayout.span;
		double width = AppConfig.deviceList.curveLayout.getScaledSpan();
		if (time >= AppConfig.deviceList.curveLayout.origin + curPan)
		{
			return time + (width - curPan);
		}
		double rel = (time - AppConfig.deviceList.curveLayout.origin) * width / curPan;
		return AppConfig.deviceList.curveLayout.origin + rel;
	}

	/**
	 * Inverse of mapToScreen, testing against the scaled width: with the same numbers, 120 maps to
	 * 110 and 150 to 130.
	 */
	public double mapFromScreen(double time)
	{
		if (time < AppConfig.deviceList.curveLayout.origin)
		{
			return time;
		}
		double curPan = AppConfig.deviceList.curveLayout.span;
		double width = AppConfig.deviceList.curveLayout.getScaledSpan();
		if (time >= AppConfig.deviceList.curveLayout.origin + width)
		{
			return time - (width - curPan);
		}
		double rel = (time - AppConfig.deviceList.curveLayout.origin) * (curPan / width);
		return AppConfig.deviceList.curveLayout.origin + rel;
	}

	/**
	 * The filter step size times the longer of the first and last curve's filter lengths.
	 */
	public double getPeakHeight()
	{
		return (filterSettings.stepSize * Math.max(filters[0].length,
				filters[AppConfig.deviceList.curveLayout.curveCount - 1].length));
	}

	public int getMaxCount()
	{
		return Math.max(filters[0].length, filters[AppConfig.deviceList.curveLayout.curveCount - 1].length);
	}

	/**
	 * Built from string-table entries joined by the same separator entry. It includes the bar
	 * range when there are bars, the title, the current date, the caption, the base name of the
	 * first file's entry, the alternate or default mode, axes, filter, context and style, plus
	 * options when the style is custom.
	 */
	public String describe()
	{
		String s = strings[12];
		if (AppConfig.deviceList.curveLayout.hasBars())
		{
			s = strings[22] + SettingsUtil.format(AppConfig.deviceList.curveLayout.barStart, 0) + "" +
					SettingsUtil.format(AppConfig.deviceList.curveLayout.barEnd, 0) + strings[40] + "";
		}
		s += strings[32] + AppConfig.title + strings[25] + AppConfig.dateFormat.format(new Date());
		// The device list must hold at least one file entry, or firstElement throws.
		String fileName = SettingsUtil.getString((Hashtable) AppConfig.deviceList.files.firstElement(),
				strings[11], "");
		s += strings[23] + AppConfig.deviceList.caption + strings[28] + FileUtils.getBaseName(fileName);
		if (AppConfig.deviceList.curveLayout.useAlternate)
		{
			s += strings[21] + strings[2];
		}
		else
		{
			s += strings[21] + strings[8];
		}
		s += strings[21] + describeAxes();
		s += strings[21] + strings[35] + this.filterSettings.describe();
		s += strings[21] + strings[4] + context.toDetailedSummary();
		s += strings[21] + strings[18] + AppConfig.deviceList.curveLayout.style;
		if (this.hasCustomStyle())
		{
			s += strings[21] + strings[20] + describeOptions();
		}
		return s;
	}

	/**
	 * Inverse lookups at origin and origin plus span use the first curve and the one at the layout
	 * end uses the last; each is multiplied by 1000 and truncated, so 0.0123 prints as 12. Display
	 * values are formatted to four decimals with the unit system.
	 */
	public String describeAxes()
	{
		double baseAmount = (double) getStartPoint(AppConfig.deviceList.curveLayout.useAlternate).inverseLookup(
				AppConfig.deviceList.curveLayout.origin);
		double oldAmount = (double) getStartPoint(AppConfig.deviceList.curveLayout.useAlternate).inverseLookup(
				AppConfig.deviceList.curveLayout.origin + AppConfig.deviceList.curveLayout.span);
		double stepAmount = (double) getEndPoint(AppConfig.deviceList.curveLayout.useAlternate).inverseLookup(
				AppConfig.deviceList.curveLayout.getEnd());

		double rawAmount = AppConfig.listener.toDisplay(AppConfig.deviceList.curveLayout.origin, AppConfig.deviceList.unitMode);
		double rawOldAmount = AppConfig.listener.toDisplay(AppConfig.deviceList.curveLayout.origin + AppConfig.deviceList.curveLayout.span,
				AppConfig.deviceList.unitMode);
		double rawStepAmount = AppConfig.listener.toDisplay(AppConfig.deviceList.curveLayout.getEnd(), AppConfig.deviceList.unitMode);
		double rawSpanAmount = AppConfig.listener.toDisplay(AppConfig.deviceList.curveLayout.increment, AppConfig.deviceList.unitMode);

		String s = strings[16] + (int) (baseAmount * 1000.0) + strings[6] +
				SettingsUtil.format(rawAmount, 4) +
				AppConfig.listener.unitSystem + "";
		s += strings[21] + strings[26] + (int) (oldAmount * 1000.0) + strings[14] +
				SettingsUtil.format(rawOldAmount, 4) + AppConfig.listener.unitSystem + "";
		s += strings[21] + strings[24] + (int) (stepAmount * 1000.0) + strings[14] +
				SettingsUtil.format(rawStepAmount, 4) + AppConfig.listener.unitSystem + "";
		s += strings[21] + strings[19] + SettingsUtil.format(rawSpanAmount, 4) +
				AppConfig.listener.unitSystem;
		return s;
	}

	public boolean hasCustomStyle()
	{
		// The style is custom when it differs from the first entry in Config.styleNames.
		return !(AppConfig.deviceList.curveLayout.style.equals(Config.styleNames[0]));
	}

	/**
	 * A fixed scale prints its value to one decimal, otherwise a fixed entry; the threshold
	 * appears only when positive, to three decimals.
	 */
	public String describeOptions()
	{
		String s = "";
		if (AppConfig.deviceList.curveLayout.fixedScale)
		{
			s += strings[0] + SettingsUtil.format(AppConfig.deviceList.curveLayout.scaleValue, 1);
		}
		else
		{
			s += strings[39];
		}
		if (AppConfig.deviceList.curveLayout.threshold > 0.0)
		{
			s += strings[15] + SettingsUtil.format(AppConfig.deviceList.curveLayout.threshold, 3) + strings[33];
		}
		return s;
	}
}
