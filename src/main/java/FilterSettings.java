/*
 * Holds one set of filter options, reads and writes them through Hashtables keyed by entries of
 * the labels table, and turns a bound SignalSettings into a coefficient array chosen by mode. Call
 * load or restore first so config exists, then bind or configure to build the interpolator, and
 * setBounds before computeCurve uses the bound arrays. Every computation then flows into
 * storeResult, which smooths the array with the config kernel through applyLimit and keeps it in
 * result and norm. getPadded shifts that result by the source deviation, and buildReport describes
 * the whole setup as text.
 */
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

public class FilterSettings {

	SignalSettings source;
	
	/**
	 * Built by bind or configure; restore, recompute and computeCurve dereference it, so one of
	 * those two must run first.
	 */
	public LookupCurve interpolator;

	public boolean noSmoothing=false;
	
	public FilterSettings2 config;

	/**
	 * Filled once by the static block; every key and report fragment below is picked by index into
	 * this 42-slot table.
	 */
	private static final String[] labels;
	
	/**
	 * recompute compares this with equals, so case matters; load stores the canonical spelling
	 * from Config.modes.
	 */
	public String mode=Config.modes[0];
	
	public boolean enabled=false;
	public double window=1.0;
	public double decay=0.8;

	public double[] result;
	
	public double norm=0.20;
	
	public int length=0;

	/**
	 * AppConfig.noValue means no cutoff; otherwise samples from the cutoff's index onward are
	 * zeroed.
	 */
	public double cutoff=AppConfig.noValue;
	
	public boolean autoRange=true;
	
	public FilterSettings() {
		try {
			// setup is empty and any exception it throws is discarded, so construction does not
			// fail here.
			setup();
		} catch (Exception e) {
		}
	}
	
	private void setup() {
	}
	
	// decodes the label table
	static {
		String[] table=new String[42];
		int index=0;
		String encoded="";
		int encodedLength="".length();
		char width=' ';
		int pos=-1;
		int key=18;
		boolean secondPart=false;
		// Each pass takes a chunk whose length is given by the width char, XORs every char with
		// key XOR one of seven values picked by position mod 7, and interns the result; when the
		// first block runs out, the second block restarts with its own key and first width.
		while (encodedLength > 0) {
			pos++;
			char[] data=encoded.substring(pos,pos+width).toCharArray();
			int k=0;
			do {
				int keyByte;
				switch (k%7) {
				case 0:
					keyByte=104;
					break;
				case 1:
					keyByte=9;
					break;
				case 2:
					keyByte=85;
					break;
				case 3:
					keyByte=110;
					break;
				case 4:
					keyByte=37;
					break;
				case 5:
					keyByte=80;
					break;
				default:
					keyByte=87;
				}
				data[k]=(char)(data[k]^(key^keyByte));
				k++;
			} while (k<data.length);
			table[index++]=new String(data).intern();
			pos+=width;
			if (pos<encodedLength) {
				width=encoded.charAt(pos);
				continue;
			}
			if (secondPart)
				break;
			// continue with the second encoded block
			encoded="";
			encodedLength="".length();
			width='\u0014';
			pos=-1;
			key=76;
			secondPart=true;
		}
		labels=table;
	}
	
	/**
	 * Order matters: config is loaded and its filter computed before mode is resolved, so the
	 * kernel is ready for any later recompute.
	 */
	public void load(Hashtable table) {
		MainMenuBar.getModifierKey();
		noSmoothing=SettingsUtil.getBoolean(table,labels[36],noSmoothing);
		Hashtable hashtable=SettingsUtil.getTable(table,labels[26],(Hashtable)null);
		
		config=new FilterSettings2();
		config.load(hashtable);
		config.computeFilter();
		
		mode=SettingsUtil.getString(table,labels[12],mode);
		// The prefix test and the replacement both run before matching, so the rewritten value is
		// what gets compared with Config.modes.
		if (mode != null && mode.startsWith(labels[30]))
			mode=mode.replace(labels[34],labels[16]);

		boolean found=false;
		for (int i=0;i<Config.modes.length;i++) {
			if (mode != null && mode.equalsIgnoreCase(Config.modes[i])) {
				// Adopts the canonical spelling so later case-sensitive equals checks succeed; an
				// unmatched or null mode falls back to the first mode.
				mode=Config.modes[i];
				found=true;
				break;
			}
		}
		if (!found)
			mode=Config.modes[0];
		
		// Applied after matching, so this forced mode need not appear in Config.modes.
		if (SettingsUtil.getBoolean(table,labels[14],false))
			mode=labels[10];
		if (table!=null)
			table.remove(labels[33]);
		enabled=SettingsUtil.getBoolean(table,labels[40],enabled);
		window=SettingsUtil.getDouble(table,labels[27],window);
		decay=SettingsUtil.getDouble(table,labels[31],decay);
	}
	
	public Hashtable save() {
		Hashtable table=new Hashtable();
		
		Hashtable hashtable=config.toSettings();
		// The nested config table is stored only when toSettings returns non-null; the numbers and
		// flag are autoboxed.
		if (hashtable!=null)
			table.put(labels[1],hashtable);
		table.put(labels[38],mode);
		table.put(labels[24],enabled);
		table.put(labels[5],window);
		table.put(labels[11],decay);

		return table;
	}
	
	/**
	 * Reads config.stepSize, so config must already exist; source curves are computed lazily when
	 * measuredCurve is still null.
	 */
	public void bind(SignalSettings data, boolean initial) {
		source=data;
		MainMenuBar.getModifierKey();
		
		if (source.measuredCurve==null)
			source.computeCurves();

		interpolator=new LookupCurve(source.analysis);
		interpolator.origin=source.deviation;
		if (initial) {
			// An initial bind fits the corrected curve, and any later bind fits the measured
			// curve.
			interpolator.fit(source.correctedCurve,config.stepSize);
			return;
		}
		interpolator.fit(source.measuredCurve,config.stepSize);
	}
	
	public void setSource(SignalSettings data) {
		source=data;
	}
	
	public void configure(double maxFreq,double[] x, String mode, double bias, double[] y, double reference) {
		// Builds the interpolator from explicit arrays instead of a bound source.
		interpolator=new LookupCurve(maxFreq,x,mode);
		interpolator.origin=bias;
		interpolator.fit(y,reference);
	}
	
	public void setBounds(double[] lower, double[] upper) {
		lowerCurve=lower;
		upperCurve=upper;
	}
	
	public void restore(Hashtable data) {
		if (config==null)
			config=new FilterSettings2();
		
		config.load(data);
		config.computeFilter();
		
		// Refits only when the step differs by more than 1e-4, so rounding noise does not trigger
		// a refit.
		if (Math.abs(config.stepSize-interpolator.step)>0.0001) {
			interpolator.refit(config.stepSize);
		}
		refresh();
	}
	
	public void refresh() {
		config.computeFilter();
		recompute();
	}

	public void setOptions(boolean isEnabled, double windowLength, double decayFactor) {
		enabled=isEnabled;
		window=windowLength;
		decay=decayFactor;
		
		// Only in this mode do new options recompute at once; otherwise they apply on the next
		// recompute.
		if (mode.equals(labels[8])) {
			recompute();
		}
	}
	
	public void recompute() {
		double[] response=null;
		// A mode matching none of the four branches passes null on to storeResult.
		if (mode.equals(labels[19]))
			response=computeForward();
		else if (mode.equals(labels[10]))
			response=computeReverse();
		else if (mode.equals(labels[25]))
			response=computeBand(true);
		else if (mode.equals(labels[6]))
			response=computeBand(false);
		
		storeResult(response);
	}
	
	private double[] computeForward() {
		return computeCurve(true);
	}
	
	private double[] computeBand(boolean recompute) {
		// Points the shared analyzer at this source before computing, then returns its P array
		// (true) or Q array (false).
		AppConfig.deviceList.analyzer.setSource(source);
		MainMenuBar.getModifierKey();
		AppConfig.deviceList.analyzer.computeResponse(false);
		
		if (recompute) {
			// zero out everything above the cutoff on a copy
			if (cutoff!=AppConfig.noValue&&!(cutoff>=source.analysis.endTime)) {
				double[] response=(double[])SettingsUtil.copy(AppConfig.deviceList.analyzer.copyP());
				// Index = (inverse lookup of cutoff - deviation) / step - 3. For a lookup of 1.5,
				// deviation 0.5 and step 0.01 that gives 97, and samples 97 onward become zero;
				// clamping keeps at least the last sample.
				int limit=(int)((interpolator.inverseLookup(cutoff)-source.deviation)/config.stepSize)-3;
				if (limit>=response.length)
					limit=response.length-1;
				for (int i=limit;i<response.length;i++) {
					response[i]=0.0D;
				}
				return response;
			}
			return AppConfig.deviceList.analyzer.copyP();
		}
		return AppConfig.deviceList.analyzer.copyQ();
	}

	private double[] computeReverse() {
		MainMenuBar.getMode();
		double[] drawn;
		// false skips computeCurve's range zeroing; only the cutoff trim below applies.
		double[] coefficients=computeCurve(false);
			
		if (cutoff!=AppConfig.noValue&&cutoff<source.analysis.endTime) {
			double[] trimmed=(double[])SettingsUtil.copy(coefficients);
			int last=trimmed.length;
			int index=(int)((interpolator.inverseLookup(cutoff)-source.deviation)/config.stepSize)-3;
			if (index>=last)
				index=last-1;

			for (int i=index;i<last;i++)
				trimmed[i]=0D;
			coefficients=trimmed;
		}
		
		if (!enabled) {
			// This overwrites the field itself, so the 0.005 decay persists, including into save
			// and describeFilter.
			decay=0.005;
		}
		
		// The window in seconds becomes extra output samples: 1.0 / 0.01 gives 100.
		int span=(int)(window/config.stepSize);
		
		drawn=filter(coefficients,decay,span);
		
		// normalize filter gain
		double scale=1D/(1D-Math.pow(decay,2D));
		MathUtil.scale(drawn,scale);
			
		return drawn;
	}
	
	/**
	 * The parameter shadows the norm field. Values below 1 scale the curve down before filtering
	 * and back up by 1/norm afterwards; 1 or more skips both steps.
	 */
	public double[] smooth(double norm, boolean custom) {
		double[] drawn=computeCurve(custom);
	
		if (norm<=0)
			norm=0.005; // avoids dividing by zero below
		
		if (norm<1D)
			MathUtil.scale(drawn,norm);
		
		if (!enabled) {
			decay=0.005;
		}
		
		int span=(int)(window/config.stepSize);
		
		double[] comparison=filter(drawn,decay,span);
		double scale=1D/(1D-Math.pow(decay,2D));
		
		MathUtil.scale(comparison,scale);
		
		if (norm<1D) {
			MathUtil.scale(comparison,1D/norm);
		}
		
		return applyLimit(comparison);
	}
	
	private void storeResult(double[] response) {
		result=applyLimit(response);
		norm=MathUtil.norm(result);
		if (mode.equals(labels[32])) {
			double divisor=MathUtil.norm(result);
			// The positive check avoids dividing by a zero norm.
			if (divisor>0)
				MathUtil.scale(result,norm/divisor);
		}
		length=result.length;
	}
	
	public double[] getPadded() {
		MainMenuBar.getMode();
		
		double[] drawn;
		// Returns the stored array itself, not a new one, when there is no deviation.
		if (source.deviation==0D)
			return result;
		
		Vector coefficients=new Vector();
		
		if (source.deviation>0D) {
			// A positive deviation prepends deviation/step zeros, so 0.05 / 0.01 adds 5, and the
			// output grows by that many.
			for (int i=0,last=(int)(source.deviation/config.stepSize);i<last;i++) {
				coefficients.add(Double.valueOf(0D));
			}
			for (int i=0;i<result.length;i++) {
				coefficients.add(Double.valueOf(result[i]));
			}
		} else {
			// A negative deviation drops the first -deviation/step samples, then pads zeros back
			// to result.length.
			for (int i=(int)(-source.deviation/config.stepSize);i<result.length;i++) {
				coefficients.add(Double.valueOf(result[i]));
			}
			for (int i=coefficients.size();i<result.length;i++) {
				coefficients.add(Double.valueOf(0D));
			}
		}
		drawn=new double[coefficients.size()];
		for (int i=0;i<coefficients.size();i++)
			drawn[i]=((Double)coefficients.get(i)).doubleValue();
		return drawn;
	}
	
	double[] lowerCurve=null;
	double[] upperCurve=null;
	
	 public double[] computeCurve(boolean all) {
		 double[] lower;
		 lower=interpolator.interpolateAll(lowerCurve,true);
		 MainMenuBar.getModifierKey();

		 double[] upper;
		 upper=interpolator.interpolateAll(upperCurve,false);

			double[] drawn=new double[lower.length];
				for (int i=1;i<drawn.length-1;) {
					// Each interior entry is the slope between neighbouring lower and upper
					// points; entries 0 and last stay zero.
					drawn[i]=Interpolation.slope(lower[i],lower[i+1],upper[i],upper[i+1]);
					i++;
				}
			if (!all)
				return drawn;
			
				// The start index adds 3 guard samples past the start time and is clamped at 0;
				// indices 0..start are zeroed.
				int start=(int)((interpolator.inverseLookup(source.analysis.startTime)-source.deviation)/config.stepSize)+3;
				
				if (start<0) 
					start=0;
				
				int end;
				// Only the first mode with autoRange trims the tail by end time or cutoff minus 3;
				// otherwise only the last entry is zeroed.
				if (mode.equals(Config.modes[0])&&autoRange) {
					double range=interpolator.inverseLookup(source.analysis.endTime)-source.deviation;
					if (cutoff!=AppConfig.noValue&&cutoff<source.analysis.endTime) 
						range=interpolator.inverseLookup(cutoff)-source.deviation;
					end=(int)(range/config.stepSize)-3;
					if (end>=drawn.length) 
						end=(drawn.length-1);
				} else {
					end=drawn.length-1;
				}
				
				for (int i=0;i<=start;i++)
					drawn[i]=0.0D;
				for (int i=end;i<drawn.length;)
					drawn[i++]=0.0D;
		 return drawn;
	 }
	
	public double[] applyLimit(double[] coefficients) {
		MainMenuBar.getMode();
		if (coefficients==null) 
			return null;
		
		if (noSmoothing) {
			return coefficients;
		}

		// The input plus the kernel length must fit in AppConfig.maxSamples, since applyFir
		// indexes that far.
		double[] window=new double[AppConfig.maxSamples];
			for (int i=0;i<coefficients.length;) {
			window[i]=coefficients[i];
				i++;
			}
		
		int start=coefficients.length-1;
		
		applyFir(window,start);
		
		double[] drawn=new double[coefficients.length];
		for (int i=0;i<coefficients.length;)
			drawn[i]=window[i++];
		return drawn;
	}
	
	// convolves coefficients[0..end] in place with the configured FIR kernel
	private void applyFir(double[] coefficients,int end) {
		MainMenuBar.getModifierKey();
		// Shifting the input right by the kernel length gives leading zeros that act as history.
		// With a 5-tap kernel, pad is 3 and nn starts at 8, so output i reads input i-2..i+2
		// (centred); with zeroPhase, pad is 0 and output i reads input i-5..i-1.
		double[] window=new double[coefficients.length];
		int length=config.coefficients.length;
		int _pad=config.coefficients.length/2+1;
		if (config.zeroPhase)
			_pad=0;
		
		for (int i=0;i<=end;i++)
			window[i+length]=coefficients[i];
		
		int nn=length+_pad;
	
		for (int i=0;i<=end;i++) {
			coefficients[i]=0D;
			for (int j=0;j<length;j++)
				coefficients[i]+=config.coefficients[j]*window[nn-j-1];
			nn++;
		}
	}
	
	// recursive smoothing of the coefficients, extended by _pad samples
	public static double[] filter(double[] coefficients, double decay, int _pad) {
		// Output length is count plus _pad. coefficients must be non-empty, and count must stay
		// below the 10000-entry scratch arrays because _w[count] is written.
		int count=coefficients.length;
		int length=count+_pad;
	
		MainMenuBar.getMode();
		
	    double[] _w=new double[10000];
	    double[] _ye=new double[10000];
	    double[] drawn=new double[length];
	    
	    _ye[0]=-coefficients[0];
	    // Folds each nonzero coefficient into the _w and _ye arrays, updating both from the
	    // pre-update value r; zero coefficients only clear _ye[m].
	    for (int m=1;m<count;m++) {
	    	if (coefficients[m]!=0.0) {
	    		for (int j=0;j<=m-1;j++) {
	    			double r=_w[j];
	    			int k=m-j-1;
	    			_w[j]-=coefficients[m]*_ye[k];
	    			_ye[k]-=coefficients[m]*r;
	    		}
	    		_ye[m]=-coefficients[m];
	    	} else {
	    		_ye[m]=0.0;
	    	}
	    }

	    // Walks from the top index down, shifting both arrays up by one and mixing them with
	    // decay.
	    for (int i=0;i<count;i++) {
	    	int k=count-i;
	    	_w[k]=decay*_w[k-1]-_ye[k-1];
	    	_ye[k]=_w[k-1]-decay*_ye[k-1];
	    }

	    _w[0]=decay;
	    _ye[0]=1D;
	    // Each step emits _w[0], then shifts _w down while subtracting that value times _ye, and
	    // clears the top slot.
	    for (int k=0;k<length;k++) {
	    	double r=_w[0];
	    	drawn[k]=r;
	        for (int p=0;p<count;p++) {
	        	_w[p]=_w[p+1]-r*_ye[p+1];
	        }
	        _w[count]=0D;
	    }
	    return drawn;
	}
	
	private boolean isCustomMode() {
		// Any mode other than the first entry of Config.modes counts as custom.
		return !mode.equals(Config.modes[0]);
	}
	
	public String describeFilter() {
		MainMenuBar.getMode();
		String settings="";
		
		if (enabled) {
			// Decay is shown with 1 decimal when enabled; the window is added with 3 decimals only
			// when positive.
			settings+=labels[17]+SettingsUtil.format(decay,1);
		} else {
			settings+=labels[0];
		}
		if (window>0D) {
			settings+=labels[9]+SettingsUtil.format(window,3)+labels[13];
		}
		return settings;
	}

	/**
	 * Needs source, config and interpolator set; firstElement throws NoSuchElementException when
	 * the device file list is empty.
	 */
	public String buildReport(boolean saving) {
		MainMenuBar.getModifierKey();
		String msg="";
		String label=labels[22];
		
		if (!saving)
			label=labels[20];
		
		msg+=labels[15]
			+label+labels[35]+AppConfig.title+labels[29]
			+AppConfig.dateFormat.format(new Date());
			
		Hashtable firstInput=(Hashtable)AppConfig.deviceList.files.firstElement();
		String inputPath=SettingsUtil.getString(firstInput,labels[3],"");
		
		msg+=labels[39]
				+AppConfig.deviceList.name
				+labels[21]+FileUtils.getFileName(inputPath);
		
		if (noSmoothing)
			msg+=labels[4]+labels[41];
		else
			msg+=labels[4]+labels[28]+config.describe();
		
		msg+=labels[4]+labels[7]+source.toDetailedSummary();
		msg+=labels[4]+labels[2]+mode;
		if (isCustomMode())
			msg+=
				labels[4]+labels[37]+describeFilter();
		
		if (AppConfig.deviceList.includeCurveInfo())
			msg+=labels[4]+labels[23]+
				AppConfig.deviceList.formatCurveInfo(interpolator,!saving);
		
		if (AppConfig.deviceList.includeCurveDetails()) {
			msg+=labels[4]+labels[18]+
							AppConfig.deviceList.formatCurveDetails(interpolator);
		}
		return msg;
	}
}
