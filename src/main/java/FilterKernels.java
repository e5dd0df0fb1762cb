/*
 * Builds one-dimensional filter kernels as double arrays and applies in-place shaping steps to
 * such arrays. Each kernel is computed from closed-form expressions, and odd lengths put a sample
 * exactly at the center. A static initializer fills kernTypes once, and gaussianKernel compares
 * its type argument against those entries. rotatePhase sends data through hilbertTransform, which
 * builds taps with hilbertCoefficients and applies them with convolve. The taper, sign-balance and
 * normalization methods change the passed array itself.
 */
import static java.lang.Math.PI;
import static java.lang.Math.cos;
import static java.lang.Math.exp;
import static java.lang.Math.log;
import static java.lang.Math.sin;

public class FilterKernels
{

	/**
	 * Four entries filled by the static initializer; gaussianKernel picks its shape by comparing
	 * the requested type against them.
	 */
	private static final String[] kernTypes;

	// Decodes kernTypes from the encoded literals
	static {
		String[] decoded = new String[4];
		int count = 0;
		String encoded = "";
		int encodedLength = encoded.length();
		int segmentLength = 4;
		int position = -1;
		int mask = 64;
		boolean lastBlock = false;
		// Reads the first literal in segments: the first is four characters long, and the
		// character after each segment gives the next segment's length. When the first literal
		// runs out, the second is read with six-character segments and mask 6; lastBlock stops the
		// loop after that second literal.
		while (encodedLength > 0) {
			// Steps past the length character; from the starting -1 this lands on index 0.
			position++;
			decoded[count++] = decode(encoded.substring(position, position + segmentLength), mask);
			position += segmentLength;
			if (position < encodedLength) {
				segmentLength = encoded.charAt(position);
				continue;
			}
			if (lastBlock) {
				break;
			}
			lastBlock = true;
			encoded = "";
			encodedLength = encoded.length();
			segmentLength = 6;
			position = -1;
			mask = 6;
		}
		kernTypes = decoded;
	}

	private static String decode(String segment, int mask) {
		char[] chars = segment.toCharArray();
		int index = 0;
		do {
			// Each character is XORed with the mask combined with a key that repeats every seven
			// positions; the key index restarts at 0 for every segment.
			chars[index] = (char) (chars[index] ^ (mask ^ keyAt(index)));
			index++;
		} while (index < chars.length);
		return new String(chars).intern();
	}

	private static int keyAt(int index) {
		switch (index % 7) {
			case 0:
				return 126;
			case 1:
				return 123;
			case 2:
				return 57;
			case 3:
				return 71;
			case 4:
				return 19;
			case 5:
				return 125;
			default:
				return 53;
		}
	}
	
	public static double[] rickerWindow(int kernelSize, double frequency, double spacing){
		double[] outRicker = new double[kernelSize];
		try{
		double timeStretch=0.7796968/frequency;
		double Gx2=Math.pow(timeStretch,2.0);
		double x2;
		// Integer division centers the window: with kernelSize 5 and spacing 0.5 the samples fall
		// at -1, -0.5, 0, 0.5, 1, so the middle one has x2 = 0 and value 1.0.
		double x=-(kernelSize/2)*spacing;
		for(int i=0; i<kernelSize; i++){
			x2 = Math.pow(x+i*spacing, 2.0);
			outRicker[i] = (1.0-x2*12.0/Gx2) * Math.exp(-x2*6.0/Gx2);
		}
		return outRicker;
		}catch(Exception e) {
			return null;
		}
	}
	/** Builds a kernel from four frequencies f1 to f4 given in one string, the corner
	frequencies of the band.  Returns null if the input can't be processed. */
	public static double[] designFromCoefficients(int kernelSize, String boundries, double spacing){
		double[] outDesign = new double[kernelSize];
		try{
		int kernelHalf;
		// split("") gives one element per character, so f1 to f4 come from the first four
		// elements; a shorter string throws and the method returns null.
		String[] freqs = boundries.split("");
		// For kernelSize 7, kernelHalf is 4: indices 1 to 3 are computed, then moved to 4 to 6,
		// the center goes to 3, and 0 to 2 are mirrored.
		kernelHalf=kernelSize/2+1;
		double f1=2*PI*SettingsUtil.toDouble(freqs[0])*spacing;
		double f2=2*PI*SettingsUtil.toDouble(freqs[1])*spacing;
		double f3=2*PI*SettingsUtil.toDouble(freqs[2])*spacing;
		double f4=2*PI*SettingsUtil.toDouble(freqs[3])*spacing;
		double f2f1_factor=PI*(f2-f1);
		double f4f3_factor=PI*(f4-f3);
		// The center cannot use the loop formula because i = 0 would divide by zero.
		outDesign[0] = (f4 + f3 - f2 - f1) / (2*PI*spacing); // value of center sample
		for(int i=1; i<kernelHalf; i++){
			outDesign[i] = ( -(cos(f1*i) - cos(f2*i)) / (f2f1_factor*(i*i))) 
					+ ((cos(f3*i) - cos(f4*i))/ (f4f3_factor*(i*i)));
		}
		
		for(int i=1; i<kernelHalf; i++){
			// With an even kernelSize this writes one past the end (size 6 reaches index 6), so
			// the exception is caught and null is returned.
			outDesign[i+kernelHalf-1] = outDesign[i] / spacing;
		}
		outDesign[kernelHalf-1] = outDesign[0];
		
		// mirror the upper half onto the lower half
		for (int i=0; i<kernelHalf-1; i++){
			outDesign[i] = outDesign[2*(kernelHalf-1)-i];
		}
		
		// scale by the inverse of the center sample
		double scale = 1.0/outDesign[kernelHalf-1];
		// The scale makes the center sample exactly 1.
		for (int i=0; i<2*kernelHalf-1; i++){
			outDesign[i] *= scale;
		}
		
		return outDesign;
		}catch(Exception e) {
			return null;
		}
	}
	
	public static double[] gaussianKernel(double sampleFrequency, double bandwidthFactor, double N, String type, double positionFactor){
		int ix;
		double period = 1.0/sampleFrequency;
		double width = bandwidthFactor*period;
		// Example: sampleFrequency 10 and bandwidthFactor 2 give width 0.2; with N 3 and
		// positionFactor 0.01, 0.2*2*3/0.01 = 120, halved to 60, so the array has 121 samples.
		int kernelHalfSize = (int)(width*2.0*N/positionFactor)/2;
		double[] out = new double[kernelHalfSize*2+1];
		// This makes the envelope 0.5 at a distance of width/2 from the center, since exp(-ln 2) =
		// 0.5.
		double factor = 4.0*log(2.0)/Math.pow(width,2.0);
		double freq = 2.0*PI*sampleFrequency;
		double prod;
		// The center and the sides are chosen by separate comparisons; any side that no branch
		// fills keeps Java's default of 0.
		if (type.equals(kernTypes[3])){
			out[kernelHalfSize] = 1.0;
		}
		else if (type.equals(kernTypes[0])){
			out[kernelHalfSize] = 0.0;
		}
		for(ix=0; ix<kernelHalfSize; ix++){
			prod = (ix+1)*positionFactor;
			double timeRate = exp(-Math.pow(prod,2.0)*factor);
			if (type.equals(kernTypes[2])){
				out[kernelHalfSize+ix+1] = timeRate*cos(prod*freq);
				out[kernelHalfSize-ix-1] = timeRate*cos(prod*freq);
			}
			else if (type.equals(kernTypes[1])){
				out[kernelHalfSize+ix+1] = timeRate*sin(prod*freq);
				// The sine side is antisymmetric, so the left half is negated.
				out[kernelHalfSize-ix-1] = -timeRate*sin(prod*freq);
			}
		}
		return out;
	}	
	
	/**
	 * Builds a symmetric array of size kernelSize from two lists of points:
	 * the values from inputFreqs are clamped to [0, 1] and the positions from
	 * inputVals are forced to increase by at least 1.
	 * Returns null if the input can't be processed.
	 */
	public static double[] interpolatedSpectrum(int kernelSize, String inputFreqs, String inputVals, double spacing, boolean zeroCenter){
		double[] out = new double[kernelSize];
		try{
		// An even kernelSize makes the mirrored upper half reach index kernelSize, which throws,
		// so only odd sizes return an array.
		int kernelHalf = kernelSize/2+1;
		String[] freqs = inputFreqs.split("");
		String[] vals = inputVals.split("");
		int dataLength = freqs.length;
		
		double[] freqsFloat = new double[dataLength];
		double[] valsFloat = new double[dataLength];
		
		for (int i=0; i<dataLength; i++){
			freqsFloat[i] = SettingsUtil.toDouble(freqs[i]);
			valsFloat[i] = SettingsUtil.toDouble(vals[i]);
		}
						//Raise the first position to 1 unless a zero center is wanted
		if(valsFloat[0] < 1 && !zeroCenter){
			// inputVals must split into at least as many elements as inputFreqs, and both need at
			// least two, or the indexing throws and null is returned.
			valsFloat[0] = 1;
		}
		
						//Shift any position out of order to at least 1 above the previous one
		String copyVals = String.valueOf(valsFloat[0]);
		for (int i=1; i<valsFloat.length; i++){
			// Example: positions 1, 1.5, 4 become 1, 2, 4.
			if (valsFloat[i] <= valsFloat[i-1] + 1){
				valsFloat[i] = valsFloat[i-1] + 1;
			}
			copyVals = copyVals + "" + valsFloat[i];
		}
						//Clamp values to [0, 1]
		for (int i=0; i<freqsFloat.length; i++){
			if (freqsFloat[i] < 0){
			 	freqsFloat[i]=0;
			 }
			else if (freqsFloat[i] > 1){
				freqsFloat[i]=1;
			}
		}
		String copyFreqs = String.valueOf(freqsFloat[0]);
		for (int i=1; i<freqsFloat.length; i++){
			copyFreqs = copyFreqs + "" + freqsFloat[i];
		}
		
		// Sampling starts one spacing out, so freq is never zero in the division below; the zero
		// sample comes from the area instead.
		double freq = spacing;
		for (int i=1; i<kernelHalf; i++){
			double sum = 0;
				//Add in periodic components
			for (int j=1; j<dataLength-1; j++){
				// Integrating a piecewise-linear curve against a cosine by parts leaves only the
				// change of slope at each inner breakpoint, each weighted by the cosine at that
				// position.
				sum += (((freqsFloat[j+1]-freqsFloat[j])/(valsFloat[j+1]-valsFloat[j]) - (freqsFloat[j]-freqsFloat[j-1])/(valsFloat[j]-valsFloat[j-1])) * Math.cos(freq*valsFloat[j]*2*Math.PI));
			}
			// After the last breakpoint the slope becomes zero, so its whole slope is subtracted.
			sum = sum-((freqsFloat[dataLength-1]-freqsFloat[dataLength-2])/(valsFloat[dataLength-1]-valsFloat[dataLength-2]))*Math.cos(freq*valsFloat[dataLength-1]*2*Math.PI);
			if (valsFloat[0] >= 0.001){
				sum += ((freqsFloat[1]-freqsFloat[0])/(valsFloat[1]-valsFloat[0])) * Math.cos(freq*valsFloat[0]*2*PI);
			}
			else{
				// A first breakpoint at about zero is mirrored onto negative positions, so the
				// slope there jumps from minus to plus and counts twice with cosine 1.
				sum += 2 * ((freqsFloat[1]-freqsFloat[0])/(valsFloat[1]-valsFloat[0]));
			}
			out[i+kernelHalf-1] = -sum/(Math.pow(freq, 2.0)*2*Math.pow(Math.PI, 2.0));
					freq = freq + spacing;
		}
		
		double area = 0;
		for (int i=1; i<dataLength; i++){
			area += ((valsFloat[i]-valsFloat[i-1])*(freqsFloat[i]+freqsFloat[i-1]))/2;
		}
		// The trapezoid area is doubled for both sides; positions 1, 2 with values 0, 1 give area
		// 0.5 and a center of 1.0.
		out[kernelHalf-1] = 2*area;
		
										// mirror the upper half onto the lower half
												for (int i=1;i<kernelHalf;i++){
													out[kernelHalf-1-i] = out[kernelHalf+i-1];
												}
		}catch(Exception e) {
			return null;
		}

							return out;
	}
	
	public static void normalizeByMagnitude(double[] array){
		double largestMagnitude;
		int i;
		// Divides every element in place by whatever MathUtil.largestMagnitude returns for the
		// array.
		largestMagnitude = MathUtil.largestMagnitude(array, true);
		for(i=0; i<array.length; i++){
			array[i] /= largestMagnitude;
		}
		return;
	}
	
	public static double[] rotatePhase(double[] audio, double degrees){
		double[] originalAudio = audio;
		
		// A zero angle returns the same array reference, not a new one.
		if (degrees == 0){
			return originalAudio;
		}
		else{
			audio = (double[]) SettingsUtil.copy(originalAudio);
			double[] quadSample = hilbertTransform(audio);

			// The angle is negated and turned into radians; 90 degrees gives sin -1 and cos 0, so
			// the result equals the quadrature signal.
			degrees = - degrees * Math.PI / 180;
			double sin = Math.sin(degrees);
			double cos = Math.cos(degrees);

			double[] rotatedAudio = new double[audio.length];
			for(int i=0; i<audio.length; i++){
				rotatedAudio[i] = cos * audio[i] - sin * quadSample[i];
			}

			originalAudio = rotatedAudio;
		}

		return originalAudio;
	}
	
	private static double[] hilbertTransform(double[] in){
		double[] quadSample = new double[in.length];
		double[] hilbertCoeff = new double[in.length*2+2];
		// A length of 2n+2 puts the middle tap at index n, which convolve lines up with each
		// output sample.
		hilbertCoeff = hilbertCoefficients(in.length*2+2);
		return convolve(in, hilbertCoeff);
		
	}
	
	private static double[] convolve(double[] in, double[] filter){
		double[] out = new double[in.length];
		double sum;
		int k;
		for(int l=0; l<in.length; l++){
			sum = 0;
			for(k=0; k<in.length; k++){
				// The index n + l - k runs from l+1 to n+l, so output l meets the filter's middle
				// tap when k equals l.
				sum += in[k] *  filter[in.length + l - k];
			}
			out[l]= sum;
		}
		
		return out;
	}
	
	private static double[] hilbertCoefficients(int filterLength){
		double[] hilberCoeff = new double[filterLength];
		// For filterLength 2n+2, q is n; the largest index written, 2q, stays inside the array.
		int q = filterLength / 2 -1;
		double hilbertConstant;
		// odd taps only, antisymmetric about the center q
		for(int k=1; k <= q; k += 2){
			// Only odd offsets get taps, 2/(pi k), which is about 0.6366 for k = 1; the center and
			// even offsets stay zero.
			hilbertConstant = 2 / Math.PI / k;
			hilberCoeff[q - k] = hilbertConstant;
			hilberCoeff[q + k] = -hilbertConstant;
		}
		
		return hilberCoeff;
	}
	
	/** Tapers both ends of the array linearly over the first and last quarter
	of its length.  Errors are ignored. */
	public static void applySigmaTaper(double[] inputAudio){
		try{
		int kernelSize = inputAudio.length;
		int samplePosition = 1;
		// For length 8, totalPoints is 3 and the factors are 1/3, 2/3 and 1, so the innermost
		// tapered sample at each end keeps its value.
		int totalPoints = kernelSize/4 + 1;
		for(int i=0; i < kernelSize/4 +1; i++){
			double factor = (double)samplePosition / (double)totalPoints;
			inputAudio[(kernelSize)-i-1] *= factor;
			inputAudio[(i)] *= factor;
			samplePosition++;
		}
		}catch(Exception e) {
			return;
		}
		return;
	}
	
	/** Scales the negative values so that their sum equals the sum of the
	positive values in magnitude. */
	public static void balanceSigns(double[] sourceData){
		// Zeros fall into the negative sum but add nothing to it.
		double largestPosition=0;
		double largestNegative=0;
		int i;
		double ratio;
		for(i=0; i < sourceData.length; i++){
			if(sourceData[i]>0){
				largestPosition+=sourceData[i];
			}
			else{
				largestNegative+=sourceData[i];
			}
		}
		
		largestNegative=Math.abs(largestNegative);
		// Example: [4, -1, -1] has ratio 2 and becomes [4, -2, -2].
		ratio = largestPosition/largestNegative;
		for(i=0; i < sourceData.length; i++){
			if (sourceData[i]<0){
				sourceData[i] *= ratio;
			}
		}
	}
}
