/*
 * Band-limits a signal and replaces it with a scaled, sign-flipped correlation response. load
 * fills the bounds, sizes, mode and ratio from a Hashtable through SettingsUtil, with keys taken
 * from a string table the static block builds. process then applies these fields in order: it
 * ramps and cuts the input outside lowerBound and upperBound, builds a per-index response through
 * VectorMath, and scales it by ratio. length, endIndex, startIndex and fftSize are adjusted inside
 * process and keep their new values for later calls.
 */
import java.util.Hashtable;

public class SignalSmoother3
{
	int lowerBound = 2100;
	boolean inverted = true;
	int fftSize = 2100;
	int padding = 50;
	int smoothWidth = 20;
	int startIndex = 0;
	int endIndex = 0;
	int upperBound = 2500;
	public double ratio = 1.0;
	public static int minLength,
		maxLength;
	public static String[] defaults;
	/**
	 * This initializer reads defaults, which the static block has already set by the time any
	 * instance is built.
	 */
	String mode = defaults[0];
	int count = 1;
	int length = -99;
	double sign = 1.0;
	private static final String[] decodedStrings;

	/**
	 * The table is filled chunk by chunk. Each character is XORed with the current block key and a
	 * salt that cycles every seven positions, and the two blocks use different keys.
	 */
	static
	{
		String[] strings = new String[11];
		int stored = 0;
		String encoded = "";
		int encodedLength = "".length();
		char chunkLength = '\b';
		int position = -1;
		int key = 23;
		boolean secondBlock = false;
		while (encodedLength > 0)
		{
			String chunk = encoded.substring(++position, position + chunkLength);
			char[] chars = chunk.toCharArray();
			int index = 0;
			do
			{
				int salt;
				switch (index % 7)
				{
				case 0:
					salt = 72;
					break;
				case 1:
					salt = 11;
					break;
				case 2:
					salt = 6;
					break;
				case 3:
					salt = 6;
					break;
				case 4:
					salt = 2;
					break;
				case 5:
					salt = 54;
					break;
				default:
					salt = 118;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ salt));
				index++;
			}
			while (index < chars.length);
			strings[stored++] = new String(chars).intern();
			// each chunk is preceded by its length
			if ((position += chunkLength) < encodedLength)
			{
				chunkLength = encoded.charAt(position);
				continue;
			}
			if (secondBlock)
				break;
			// the second block uses another key
			secondBlock = true;
			encoded = "";
			encodedLength = "".length();
			chunkLength = '\t';
			position = -1;
			key = 122;
		}
		decodedStrings = strings;

		minLength = 20;
		maxLength = 50;
		// defaults holds table entries 1 and 6. process only compares mode against entry 0 of this
		// array.
		defaults = new String[]
		{ decodedStrings[1], decodedStrings[0x6] };
	}

	public void load(Hashtable parameters)
	{
		// Each missing setting falls back to the literal given here, not to the field's
		// initializer. For example, lowerBound becomes 500 rather than 2100.
		this.lowerBound = SettingsUtil.getInt(parameters, decodedStrings[
				0x9], Integer.valueOf(500));
		this.fftSize = SettingsUtil.getInt(parameters, decodedStrings[0],
				Integer.valueOf(500));
		this.padding = SettingsUtil.getInt(parameters, decodedStrings[2],
				Integer.valueOf(50));
		this.startIndex = SettingsUtil.getInt(parameters, decodedStrings[5],
				Integer.valueOf(0));
		this.endIndex = SettingsUtil.getInt(parameters, decodedStrings[
				0xa], Integer.valueOf(0));
		this.upperBound = SettingsUtil.getInt(parameters, decodedStrings[
				7], Integer.valueOf(600));
		this.smoothWidth = SettingsUtil.getInt(parameters, decodedStrings[3],
				Integer.valueOf(10));
		this.mode = SettingsUtil.getString(parameters, decodedStrings[8],
				defaults[0]);
		this.ratio = SettingsUtil.getDouble(parameters, decodedStrings[4], Double
				.valueOf(1.0));
		
		// load never changes inverted, so sign stays -1.0 unless that field is changed elsewhere.
		this.sign = 1.0;
		if (this.inverted)
			this.sign = -1.0;
	}

	public float[] process(float[] data)
	{
		// The length seen on the first call is kept and used to size every later output.
		if (this.length < 0)
			this.length = data.length;
		// An endIndex of zero or less, or one at or beyond the length, is clamped to the last
		// index.
		if ((this.endIndex <= 0) || (this.endIndex >= this.length))
			this.endIndex = (this.length - 1);
		if (this.startIndex < 0)
			this.startIndex = 0;
		float[] peaks = new float[this.length];
		float[] baseline = new float[this.length];
		for (int i = 0; i < data.length; i++)
			baseline[i] = data[i];
		// silence everything below the lower bound and fade in up to it
		if ((this.lowerBound >= 0) && (this.lowerBound < this.length))
		{
			// With lowerBound 500 and smoothWidth 10, samples 0 to 490 are zeroed and samples 491
			// to 500 are scaled by 1/10 up to 10/10.
			int rampStart = this.lowerBound - this.smoothWidth;
			for (int i = 0; i <= rampStart; i++)
				baseline[i] = 0.0F;
			int step = 1;
			for (int i = rampStart + 1; i <= this.lowerBound; i++)
			{
				baseline[i] = baseline[i] * step / this.smoothWidth;
				step++;
			}
		}
		// fade out from the upper bound and silence the rest
		if ((this.upperBound > this.lowerBound) && (this.upperBound < this.length))
		{
			// With upperBound 600 and smoothWidth 10, samples 600 to 609 are scaled by 0.9 down to
			// 0.0, and everything from 610 on is zeroed.
			int rampEnd = this.upperBound + this.smoothWidth - 1;
			int step = 1;
			for (int i = this.upperBound; i <= rampEnd; i++)
			{
				baseline[i] *= (1.0F - (float) step / this.smoothWidth);
				step++;
			}
			for (int i = rampEnd + 1; i < this.length; i++)
				baseline[i] = 0.0F;
		}
		// This keeps the lag count passed below at least padding - 1.
		if (this.fftSize < 2 * this.padding)
			this.fftSize = (2 * this.padding);
		float[] autocorrelation = VectorMath.autocorrelate(
			baseline, this.fftSize - 1 - this.padding);
		double[] autocorrScaled = new double[this.length];
		// Output indices below fftSize - 1 are never written and stay zero.
		for (int idx = this.fftSize; idx <= this.length; idx++)
		{
			VectorMath.accumulateCorrelation(baseline, autocorrelation, idx - this.padding);
			// This copies the first idx coefficients in reverse order, so the dot product below
			// pairs the early samples with the high lags.
			for (int k = 1; k <= idx; k++)
				autocorrScaled[idx - k] = autocorrelation[k - 1];
			double sum = 0.0;
			for (int k = 1; k <= idx - this.padding; k++)
				sum += baseline[k - 1] * autocorrScaled[k - 1];
			peaks[idx - 1] = (float) (sum * this.sign);
		}
		// ratio is recomputed from data and peaks only in the default mode; otherwise the loaded
		// or previous ratio is used as is.
		boolean ratioenable = mode.equals(defaults[0]);
		if (ratioenable)
			this.ratio = ((double) MathUtil.rangeMagnitude(data, this.startIndex, this.endIndex) / 
				MathUtil.rangeMagnitude(peaks, startIndex, endIndex));
		// This local shadows the sign field and holds the scaled output.
		float[] sign = new float[peaks.length];
		for(int i = 1; i <= peaks.length; i++) {
			sign[i-1] = peaks[i-1] * (float)ratio;
		}
		return sign;
	}

	public SignalSmoother3()
	{
	}

	
}
