/**
 * Returns, for each output bin, the modulus of the input samples summed against successive powers
 * of a unit complex step, at a cost of outputLength times the input length.
 */
public class SpectrumCalculator {

   public static double[] magnitudeSpectrum(double[] input,double sampleRate,int outputLength) {
      int guard = SettingsDialog2.getFlowState();
      double[] powSpec = new double[outputLength];

      double otherFactor = 2*Math.PI*-1*sampleRate;

      // The step is e^(-2πi·sampleRate), and bin i uses its (i-1)th power, so bin 1 just sums the
      // inputs: {1,2} gives 3.
      Complex factor = new Complex(Math.cos(otherFactor),Math.sin(otherFactor));
      Complex curFactor = new Complex(1,0);
      
      for (int i = 1;i <= outputLength;i++) {
         Complex sample = new Complex(1,0);
         Complex resultSample = new Complex(0,0);
         for (int j = 1;j <= input.length;j++) {
            resultSample = resultSample.add(sample.scale(input[j-1]));
            sample = sample.multiply(curFactor);
         }
         
         curFactor = curFactor.multiply(factor);
         double magnitude = Math.sqrt(Math.pow(resultSample.real(),2)+Math.pow(resultSample.imaginary(),2));
         powSpec[i-1] = magnitude;
      }
      return powSpec;
   }
}
