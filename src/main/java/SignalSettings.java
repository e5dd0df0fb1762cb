import java.util.Hashtable;
import java.util.Vector;

/**
 * Settings and analysis results for calculating the final signal curve.
 */
public class SignalSettings 
{

   /** use curve smoothing filter? */
   public boolean smoothingEnabled = false; 

   /** filter width passed to the smoothing filter */
   public int filterOrder = 51; 

   /** apply room correction? */ 
   public boolean roomCorrectionEnabled = false; 
   

   /** 
    * preamp level used when the device processor level is not used.
    */
   public double preamp = 0;

   /**
    * when true and a device is active, the preamp level is taken from the 
    * device processor instead of the stored value.
    */
   public boolean useCurveAdjust = false;

   /** point count passed to the room correction */
   public int pointCount = 401;

   /** overall offset for the curve */
   public double offset = 0;

   /** Use target curves? */
   public boolean useTargets = false;

   /** list of targets, stored as Hashtables */
   public Vector targets = null;

   /**
    * stored deviation value, shown in the summaries.
    */
   public double deviation = 0;

   /** copy of the analysis grid data */
   public double[] correctedCurve;

   /** analysis grid data with the corrections applied */
   public double[] measuredCurve = null;

   /** error curve computed from the secondary analysis data */
   public double[] errorCurve = null;

   /**
    * Data computed by the curve analyzer
    */
   public SeriesCalculator analysis;

   String lastError = null;

   private static final String[] strings;

   // decode the string table
   static
   {
      String[] decoded = new String[57];
      int count = 0;
      String data = "";
      int dataLength = data.length();
      char chunkLength = '\u0010';
      int position = -1;
      int key = 121;
      boolean secondBlock = false;
      while (dataLength > 0)
      {
         position++;
         char[] chars = data.substring(position, position + chunkLength)
            .toCharArray();
         int index = 0;
         do
         {
            int mask;
            switch (index % 7)
            {
               case 0:
                  mask = 73;
                  break;
               case 1:
                  mask = 41;
                  break;
               case 2:
                  mask = 127;
                  break;
               case 3:
                  mask = 75;
                  break;
               case 4:
                  mask = 63;
                  break;
               case 5:
                  mask = 63;
                  break;
               default:
                  mask = 104;
                  break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            index++;
         }
         while (index < chars.length);
         decoded[count++] = new String(chars).intern();
         if ((position += chunkLength) < dataLength)
         {
            chunkLength = data.charAt(position);
            continue;
         }
         if (secondBlock)
            break;
         data = "";
         dataLength = data.length();
         chunkLength = '\u0012';
         position = -1;
         key = 86;
         secondBlock = true;
      }
      strings = decoded;
   }


	/////////////////////////////////////////////////////////////////////////
	//
	//					--- option loading ---
	//

   /**
    * Load options from a file
    */
	public void load (Hashtable encoding)
   {
		smoothingEnabled = SettingsUtil.getBoolean
			   (encoding, strings[3], false);
		filterOrder = SettingsUtil.getInt
			   (encoding, strings[40], 51);

      roomCorrectionEnabled = SettingsUtil.getBoolean
         (encoding, strings[4], 
         SettingsUtil.getBoolean
            (AppConfig.deviceList.encoding, 
            strings[30], false));
      useCurveAdjust = SettingsUtil.getBoolean
         (encoding, strings[7], 
         SettingsUtil.getBoolean
            (AppConfig.deviceList.encoding, 
            strings[33], false));

      // preamp level, falling back to the device default
		preamp = SettingsUtil.getDouble(encoding, strings[31], 
         AppConfig.noValue);
      if (preamp == AppConfig.noValue)
         preamp = AppConfig.deviceList.defaultPreamp();

      // if no device is in use, don't allow room correction or preamp reset
      if (AppConfig.deviceList.userName == null)
      {
         roomCorrectionEnabled = false;
         useCurveAdjust = false;
      }

		pointCount = SettingsUtil.getInt(encoding, strings[1], 
         401);

		offset = SettingsUtil.getDouble(encoding, strings[51], 0.0);

      // targets
      useTargets = SettingsUtil.getBoolean(encoding, strings[36],
         SettingsUtil.getBoolean(AppConfig.deviceList.encoding, 
            strings[27], false));
      targets = SettingsUtil.getVector(encoding, strings[5], null);
      // if no targets exist, don't use them
      if (targets == null)
         useTargets = false;

		deviation = SettingsUtil.getDouble(encoding, 
         strings[9], 0.0);

      // compute analysis data
      correctedCurve = null;
      try 
      {
         analysis = new SeriesCalculator();
         analysis.loadSettings();
         applyAnalysis();
         if (analysis.errorMessage == null)
         {
            // use a copy of the data, not a reference to it
            correctedCurve = ArrayUtil.copyOf(analysis.gridA);
         }
         else
         {
            analysis = null;
            correctedCurve = null;
         }
      }
      catch (Exception e) 
      {
         analysis = null;
         correctedCurve = null;
      }
   }


   /////////////////////////////////////////////////////////////////////////////
	//
	//				  --- option serialization ---
	//



	/**
	 * <p> Save options to a file <p>
	 */
	public Hashtable save ()
	{
		Hashtable encoding = new Hashtable();

		SettingsUtil.putValue(encoding, strings[24], smoothingEnabled);
		SettingsUtil.putValue(encoding, strings[18], filterOrder);
      SettingsUtil.putValue(encoding, strings[30], roomCorrectionEnabled);
      SettingsUtil.putValue(encoding, strings[33], useCurveAdjust);
      // clear the device flags when no device is active
      if (!AppConfig.deviceList.isActive())
      {
         roomCorrectionEnabled = false;
         useCurveAdjust = false;
      }
      SettingsUtil.putValue(encoding, strings[25], pointCount);
		SettingsUtil.putValue(encoding, strings[8], preamp);
		SettingsUtil.putValue(encoding, strings[6], offset);

      // targets
      SettingsUtil.putValue(encoding, strings[27], useTargets);
      if (targets != null)
         SettingsUtil.putValue(encoding, strings[35], targets);

      SettingsUtil.putValue(encoding, strings[14], deviation);

		return encoding;
	}


   /////////////////////////////////////////////////////////////////////////////
	//
	//					--- analysis and corrections ---
	//



   /**
    * Return the preamp level, accounting for the device currently in use
    * (if any).
    */
   public double effectivePreamp ()
   {
      double result = preamp;

      if (useCurveAdjust && AppConfig.deviceList.isActive())
         result = AppConfig.deviceList.processor.getLevel();

      return result;
   }



   /**
    * Re-run the analysis calculations with the effective preamp level. 
    * Create the analysis object if needed.
    */
   public void applyAnalysis ()
   {
      if (analysis == null) 
      {
         analysis = new SeriesCalculator();
         analysis.loadSettings();
      }
		
      // perform the calculations
      try 
      {
         analysis.run (effectivePreamp()); 
      }
      catch (Exception e) 
      {
         lastError = strings[2];
         System.out.println (lastError);
      }
   }  



   /**
    * Compute the data needed to display the derived and error curves.
    */
   public void computeCurves()
   {
      // measured data is used to build an error plot
      measuredCurve = applyCorrection (analysis.gridA);

      if (AppConfig.deviceList.hasSecondaryData())
      {
         if (analysis.extraGridA != null)
         {
            errorCurve = computeErrorCurve (analysis.extraGridA);
         }
      }
   }


   
   /**
    * Applies the configured corrections to the supplied grid data.
    */
   public double[] applyCorrection (double[] grid)
   {
      // filter first
      if (smoothingEnabled)
      {
         SmoothingFilter filter = new SmoothingFilter();
         filter.setWindowSize (filterOrder);
         double[] data = ArrayUtil.copyOf (grid);
         grid = ArrayUtil.toDoubleArray (filter.smooth (data));
      }

      // room correction is applied before the offset
      if (roomCorrectionEnabled)
      {
         AppConfig.deviceList.processor.setSource(AppConfig.deviceList.userName);
         double[] roomData = ArrayUtil.copyOf (grid);
         AppConfig.deviceList.processor.applyRoom (roomData, 
            AppConfig.deviceList.startFreq,
            AppConfig.deviceList.stopFreq,
            AppConfig.deviceList.startBin(), 
            AppConfig.deviceList.stepBin(),
            useCurveAdjust, preamp, pointCount);
         if (AppConfig.deviceList.processor.result != null)
            grid = AppConfig.deviceList.processor.result;
      }

      if (Math.abs(offset) > 0.001)
         grid = applyOffset (grid, offset);
      if (useTargets && (targets != null))
         grid = applyTargets (grid, targets);

      return grid;
   }



   /////////////////////////////////////////////////////////////////////////////
	//
	//					    --- curve utilities ---
	//


 
   /** 
    * Return a copy of the grid data with a specified offset applied
    * to the inverted values.
    */
	private double[] applyOffset (double[] data, double offset)
	{
		double[] result = new double[data.length];

		for (int i=0; i<data.length; i++)
		{
         // invert, add offset and invert back
		   double inverted = 1E6 / data[i] 
            + offset;
			result[i] = 1E6 / inverted;
		}

		return result;
	}



   /**
    * Return the supplied series combined with the difference between the 
    * corrected and the analysis data.
    */
   private double[] computeErrorCurve (double[] dist)
   {
      double[] result = new double[dist.length];
      double[] residual = new double[result.length];

      for (int i=0; i<residual.length; i++)
      {
         try 
         {
            // recover the applied correction
            double inverseOfTotal = 1E6 / measuredCurve[i];
            double inverseOfMeasurement = 1E6 / analysis.gridA[i];
            double invError = inverseOfTotal - inverseOfMeasurement;
            double inverseOfDist = 1E6 / dist[i];

            // difference
            residual[i] = inverseOfDist + invError;
            result[i] = 1E6 / residual[i];
         }
         catch (Exception e)
         {
            if (i > 0)
               result[i] = result[i-1];
            else
               result[i] = 0;
         }
      }

      return result;
   }



   /** 
    * Return a copy of the grid data with the active targets subtracted 
    * from it.
    */
	private double[] applyTargets (double[] data, Vector targets)
	{
		double[] total = new double[data.length];
		double step = analysis.step;
      double[] grid = analysis.grid;
      String mode = analysis.mode;

      // invert the data
		for (int i=0; i<total.length; i++)
			total[i] = 1.0E6 / data[i];

      // apply the active targets
      for (int i=0; i<targets.size(); i++)
      {
         Hashtable target = (Hashtable)targets.get(i);
         boolean active = SettingsUtil.getBoolean (target, 
            strings[10], true);
         if (active)
         {
            double freq1 = SettingsUtil.getDouble (target, 
               strings[15], 0.0);
            double curve1 = SettingsUtil.getDouble (target, 
               strings[22], 0.0);
            double curve2 = SettingsUtil.getDouble (target, 
               strings[53], 0.0);
            double freq2 = SettingsUtil.getDouble (target, 
               strings[41], 0.0);
            double freq3 = SettingsUtil.getDouble (target, 
               strings[34], 0.0);

            // target start and end in grid coordinates
            int iStart = (int)(freq2 / step);
            int iEnd = (int)(freq3 / step);

            // calculate slope over this range
            double gridRange = grid[iEnd] - grid[iStart];
            if (mode.equals("")) 
               gridRange = MathUtil.normalize(gridRange);

            double acc = 1E6 * ( ( (curve1 - freq1) - (curve2 - freq1))
               / 2.0 / gridRange);

            // subtract the target shape
            for (int index=iStart; index<=iEnd; index++)
               total[index] -= acc;
         }
      }

		double[] result = new double[total.length];
		for (int i=0; i<total.length; i++)
			result[i] = 1.0E6 / total[i];

		return result;
	}


   /////////////////////////////////////////////////////////////////////////////
	//
	//					    ----- summaries -----
	//
   //   The detailed summary uses the same information as the short summary,
   //   just organized differently.
   //


   /**
    * Return a text summary of the settings
    */
   public String toSummary ()
   {
      // collect information
      double adjustedPreamp = effectivePreamp();
      String strPreamp = SettingsUtil.format (adjustedPreamp, 
         3) + "";

      // build the string
      String temp = strings[49];
      temp += strings[12] + strPreamp;
      if (smoothingEnabled)
         temp += strings[55] + filterOrder;
      if (roomCorrectionEnabled)
         temp += strings[13];
      else
         temp += strings[45];
      if (Math.abs(offset) < 0.001)
         temp += strings[28];
      else
         temp += strings[19] 
            + SettingsUtil.format (offset, 2) 
            + strings[39];
      if (useTargets)
         temp += strings[11];
      else
         temp += strings[43];
      if (Math.abs (deviation) < 0.00095)
         temp += strings[38];
      else if (deviation > 0)
         temp += strings[52]
            + SettingsUtil.format (deviation, 
            3);
      else
         temp += strings[42]
            + SettingsUtil.format (deviation, 
            3);

      return temp;
   }



   /**
    * A generic summary used when no settings are available.
    */
   public static String defaultSummary ()
   {
      // collect information
      double adjustedPreamp = 0;
      String strPreamp = SettingsUtil.format (adjustedPreamp, 
         3) + "";

      // build the string
      String temp = strings[56];
      temp += strings[26] + strPreamp;
      temp += strings[21];
      temp += strings[32];
      temp += strings[46];
      temp += strings[48];

      return temp;
   }

   

   /**
    * Return a text summary of the settings for the options panel
    */
   public String toDetailedSummary ()
   {
      // collect information
      double adjustedPreamp = effectivePreamp();
      String strPreamp = SettingsUtil.format (adjustedPreamp, 
         3) + "";

      // build the string
      String temp = "";
      temp += strings[23] + strPreamp 
         + strings[47];
      if (roomCorrectionEnabled)
         temp += strings[17];
      else
         temp += strings[16];
      temp += strings[44];
      if (Math.abs(offset) >= 0.001)
      {
         temp += SettingsUtil.format (offset, 2) 
            + strings[50];
         temp += strings[44];
      }

      if (useTargets)
         temp += strings[54];
      else
         temp += strings[20];
      temp += strings[44];

      if (Math.abs (deviation) < 0.00095)
         temp += strings[29];
      else if (deviation > 0)
         temp += strings[0]
            + SettingsUtil.format (deviation, 
            3);
      else
         temp += strings[37]
            + SettingsUtil.format (deviation, 
            3);

      return temp;
   }
   
}
