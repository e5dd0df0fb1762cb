/*
 * Averages several channels' curves over a value range into a symmetric curve, hands it to
 * FloatSpectrumEstimator, and smooths a signal with the resulting kernel. loadSettings fills the
 * range, window, smoothing, order, step and lag fields from a Hashtable, using keys taken from a
 * string table built in the static initializer. The constructor's defaults apply until
 * loadSettings is called. estimate runs computeSpectrum, stores the estimator's output arrays in
 * the public fields, and then applyWindow convolves the signal with window. Because window starts
 * null, applyWindow needs estimate (or an assigned window) first.
 */
import java.util.Hashtable;

public class SpectrumEstimator2 {
   int offset;
   int count;
   double minValue;
   double maxValue;
   String method;
   int windowMs;
   double step;
   double smoothing;
   int order;
   public float[] windowed;
   public double[] frequencies;
   public double[] amplitudes;
   public double[] phases;
   public double[] residuals;
   public double[] lowerBand;
   public double[] upperBand;
   public float[] window;
   int minLag;
   int maxLag;
   public static String[] defaultKeys;
   private static final String[] strings;

   public SpectrumEstimator2() {
      this.offset = 0;
      this.count = 10;
      this.minValue = 0.0D;
      this.maxValue = 0.1D;
      this.method = strings[9];
      this.windowMs = 100;
      this.step = 0.001D;
      this.smoothing = 0.2D;
      this.order = 2;
      this.lowerBand = null;
      this.upperBand = null;
      this.window = null;
      this.minLag = 100;
      this.maxLag = 101;

      try {
         this.init();
      } catch (Exception ignored) {
      }

   }

   private void init() {
   }

   /**
    * Missing keys fall back: method to the first default key, windowMs to its current value, the
    * range to 0..1, count to 100 and maxLag to 101.
    */
   public void loadSettings(Hashtable settings) {
      String[] keys = strings;
      this.method = SettingsUtil.getString(settings, keys[4], defaultKeys[0]);
      this.windowMs = SettingsUtil.getInt(settings, keys[15], this.windowMs);
      int[] shared = SettingsDialog3.getSharedArray();
      this.offset = SettingsUtil.getInt(settings, keys[14], 0);
      this.count = SettingsUtil.getInt(settings, keys[3], 100);
      this.minValue = SettingsUtil.getDouble(settings, keys[12], 0.0D);
      this.maxValue = SettingsUtil.getDouble(settings, keys[0], 1.0D);

      // The clamp uses the step held before this call, because step is reloaded afterwards; with
      // the default 0.001, minWindow is (int)0.005 = 0. maxWindow is the range rounded to 0.001
      // and scaled by 1000, so a 0..0.25 range caps windowMs near 250.
      int minWindow = (int)(5.0D * this.step);
      int maxWindow = (int)(1000.0D * MathUtil.roundTo(this.maxValue - this.minValue, 0.001D, false));
      clamp:
      {
         if (this.windowMs > maxWindow) {
            this.windowMs = maxWindow;
            if (shared == null) {
               break clamp;
            }
         }

         if (this.windowMs < minWindow) {
            this.windowMs = minWindow;
         }
      }

      keys = strings;
      this.smoothing = SettingsUtil.getDouble(settings, keys[5], this.smoothing);
      this.order = SettingsUtil.getInt(settings, keys[13], this.order);
      this.step = SettingsUtil.getDouble(settings, keys[8], 0.001D);
      // The default minimum lag comes from the step just loaded, not the earlier one.
      int defaultLag = SettingsUtil.countFor(this.step);
      this.minLag = SettingsUtil.getInt(settings, keys[2], defaultLag);
      this.maxLag = SettingsUtil.getInt(settings, keys[11], 101);
   }

   public float[] estimate(float[][] channels, float[] signal) {
      this.windowed = null;
      // computeSpectrum itself stores a raw slice of channel 0 in windowed, and this assignment
      // replaces that slice with the returned mirrored curve.
      this.windowed = this.computeSpectrum(channels);
      FloatSpectrumEstimator estimator = new FloatSpectrumEstimator();
      estimator.estimateSpectrum(this.windowed, this.step, this.smoothing, this.minLag, 1, this.order, this.maxLag, false);
      // The fields keep the estimator's own array references; window becomes the kernel that
      // applyWindow uses.
      this.frequencies = estimator.imaginary;
      this.amplitudes = estimator.real;
      this.phases = estimator.frequencies;
      this.residuals = estimator.weights;
      this.window = estimator.spectrum;
      return this.applyWindow(signal);
   }

   public float[] applyWindow(float[] input) {
      int length = input.length;
      int[] shared = SettingsDialog3.getSharedArray();
      int lastIndex = input.length - 1;
      float[] scratch = new float[length];
      // Must hold at least input.length + window.length + window.length / 2 entries, because
      // convolve reads that far past the last sample; slots beyond the input stay zero.
      float[] padded = new float[AppConfig.connectTimeout];

      for (int index = 0; index < length; ++index) {
         padded[index] = input[index];
         if (shared != null) {
            break;
         }
      }

      // Non-causal mode centres the kernel on each sample, and only indices 0..lastIndex are
      // rewritten.
      this.convolve(padded, lastIndex, this.window, false);
      float[] result = new float[length];

      for (int index = 0; index < length; ++index) {
         result[index] = padded[index];
         if (shared != null) {
            break;
         }
      }

      return result;
   }

   private float[] computeSpectrum(float[][] channels) {
      // Both bins come from channel 0's length, so every channel needs more than endBin entries.
      int startBin = this.toBin(this.minValue, channels[0].length);
      int endBin = this.toBin(this.maxValue, channels[0].length);
      int[] shared = SettingsDialog3.getSharedArray();
      // The window in seconds divided by the step: 100 with step 0.001 gives 0.1 / 0.001 = 100
      // points.
      int lagCount = (int)MathUtil.round(this.windowMs / 1000.0D / this.step, 0);
      this.windowed = this.extractRange(channels[0], startBin, endBin);
      float[] scratch = new float[lagCount];
      float[] sum = new float[lagCount];

      // accumulate each channel's curve, normalised by its first value
      for (int channel = 0; channel < channels.length; ++channel) {
         float[] range = this.extractRange(channels[channel], startBin, endBin);
         float[] resampled = Resampler3.resample(range, lagCount);
         // A curve whose resampled first value is zero is skipped instead of being divided by
         // zero; the others add their shape relative to their start.
         if (resampled[0] != 0.0F) {
            for (int lag = 0; lag < lagCount; ++lag) {
               sum[lag] += resampled[lag] / resampled[0];
            }
         }

         if (shared != null) {
            break;
         }
      }

      sum = Resampler3.resample(sum, this.method);
      // mirror the curve around its first value
      float[] mirrored = new float[sum.length * 2 - 1];
      int center = sum.length - 1;
      mirrored[center] = sum[0];

      for (int lag = 1; lag < sum.length; ++lag) {
         mirrored[center - lag] = sum[lag];
         mirrored[center + lag] = sum[lag];
         if (shared != null) {
            break;
         }
      }

      return mirrored;
   }

   /**
    * Truncates value / step toward zero and clamps it into 0..binCount-1; with step 0.001, 0.0257
    * maps to 25 and negative values map to 0. A binCount of 0 yields -1.
    */
   public int toBin(double value, int binCount) {
      int bin = (int)(value / this.step);
      if(bin < 0) {
         bin = 0;
      }

      if(bin >= binCount) {
         bin = binCount - 1;
      }

      return bin;
   }

   /**
    * Copies source[start..end] inclusive; end below start - 1 would make the array size negative.
    */
   private float[] extractRange(float[] source, int start, int end) {
      int[] shared = SettingsDialog3.getSharedArray();
      float[] range = new float[end - start + 1];
      int target = 0;
      int index = start;

      while(true) {
         if(index > end) {
            if(shared == null) {
               return range;
            }
            break;
         }

         range[target] = source[index];
         ++target;
         ++index;
         if(shared != null) {
            break;
         }
      }

      return range;
   }

   /**
    * Copies signal[first..lastIndex] into buffer shifted right by the kernel length, so taps
    * before index 0 read zeros; each signal slot is then rebuilt from buffer, so new outputs never
    * feed later ones.
    */
   private void convolve(float[] signal, int lastIndex, float[] kernel, boolean causal) {
      float[] buffer = new float[signal.length];
      int[] shared = SettingsDialog3.getSharedArray();
      int kernelLength = kernel.length;
      int first = 0;
      int kernelStart = 0;
      int shift = kernelLength - kernelStart;
      // With a kernel of length 5 the offset is 3, and output i sums kernel[k] * signal[i + 2 -
      // k], so kernel[2] meets signal[i]. Causal mode (offset 0) reads only signal[i - 1 - k],
      // which are earlier samples.
      int centerOffset = kernel.length / 2 + 1;
      if(causal) {
         centerOffset = 0;
      }

      for (int index = first; index <= lastIndex; ++index) {
         buffer[index + shift - first] = signal[index];
         if (shared != null) {
            break;
         }
      }

      int position = shift + 1 + centerOffset - 1;

      for (int index = first; index <= lastIndex; ++index) {
         signal[index] = 0.0F;

         for (int k = kernelStart; k < kernelLength; ++k) {
            signal[index] += kernel[k] * buffer[position - k - 1];
         }

         ++position;
         if (shared != null) {
            break;
         }
      }

   }

   // decodes the packed string table
   static {
      // Fills up to 16 entries. Each chunk's characters are XOR-ed with key combined with a mask
      // that cycles every seven characters, and the character after a chunk sets the next chunk's
      // length. When the first packed text runs out, decoding restarts once on the second text
      // with key 28 and a first chunk of 9.
      String[] decoded = new String[16];
      int decodedCount = 0;
      String packed = "";
      int packedLength = "".length();
      int chunkLength = 5;
      int position = -1;
      int key = 90;
      boolean secondPart = false;

      while(packedLength > 0) {
         ++position;
         char[] chars = packed.substring(position, position + chunkLength).toCharArray();
         int index = 0;

         do {
            int mask;
            switch(index % 7) {
            case 0:
               mask = 53;
               break;
            case 1:
               mask = 69;
               break;
            case 2:
               mask = 41;
               break;
            case 3:
               mask = 22;
               break;
            case 4:
               mask = 80;
               break;
            case 5:
               mask = 58;
               break;
            default:
               mask = 68;
               break;
            }

            chars[index] = (char)(chars[index] ^ (key ^ mask));
            ++index;
         } while(index < chars.length);

         decoded[decodedCount++] = new String(chars).intern();
         position += chunkLength;
         if(position < packedLength) {
            chunkLength = packed.charAt(position);
         } else if(!secondPart) {
            packed = "";
            packedLength = "".length();
            chunkLength = '\t';
            position = -1;
            key = 28;
            secondPart = true;
         } else {
            break;
         }
      }

      strings = decoded;
      // Four table entries become defaultKeys, and loadSettings uses the first one as the method
      // fallback.
      defaultKeys = new String[]{strings[10], strings[7], strings[6], strings[1]};
   }
}
