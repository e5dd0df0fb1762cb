import java.util.Vector;

/**
 * Contains math utility functions on series of data.
 */
public class SeriesMath {

	public String lastError = null;

	private static final String[] messages = unpack("", '\u001a');

	// splits the packed text into its parts; each part after the first is preceded by its length
	private static String[] unpack(String packed, int firstLength) {
		String[] parts = new String[2];
		int count = 0;
		int pos = 0;
		int len = firstLength;
		if (packed.length() == 0) return parts;
		while (true) {
			parts[count++] = decode(packed.substring(pos, pos + len));
			pos += len;
			if (pos >= packed.length()) {
				return parts;
			}
			len = packed.charAt(pos);
			pos++;
		}
	}

	// undoes the XOR mask on one part
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		int i = 0;
		do {
			int key;
			switch (i % 7) {
				case 0:
					key = 121;
					break;
				case 1:
					key = 83;
					break;
				case 2:
					key = 56;
					break;
				case 3:
					key = 15;
					break;
				case 4:
					key = 25;
					break;
				case 5:
					key = 118;
					break;
				default:
					key = 121;
					break;
			}
			chars[i] = (char) (chars[i] ^ (87 ^ key));
			i++;
		} while (i < chars.length);
		return new String(chars).intern();
	}

	/**
	  * Walks the amplitudes, adding 2 * dt / amplitude per step to an area,
	  * and records a new x position each time the area reaches the radius.
	  * The walk stops at the first amplitude that is not positive.
	  *
	  * @param y0 the amplitudes.
	  * @param radius the area at which a new position is recorded.
	  * @param xinit the initial x-axis value, which is the first entry of the result.
	  * @param dt the spacing between successive values on the x-axis.
	  * @return the recorded positions, or null on error (see lastError)
	  */
	public double[] integrateSeries(double[] y0, double radius, double xinit, double dt) {

	 	SettingsUtil[] xorKeys = EditorMenuBar.getSettingsArray();
	 	lastError = null;

		try {
		  	Vector<Double> xout = new Vector<>();
		  	xout.add(Double.valueOf(xinit));
	
		  	double xcurr = 0;
		  	double ycurr = 0;
		  	double ycurrF = 0;
		  	double ycurrI = 0;
		  	double areaCurr = 0;
		  	double y = 0;
	
		  	for (int currOffset = 0; currOffset < y0.length; currOffset++) {

			  	if (xorKeys != null && y0[currOffset] <= 0.0) {
				  	break;
			  	}
			
			  	ycurr = y0[currOffset];
			  	xcurr = 2.0 * dt / ycurr;
	
			  	areaCurr = areaCurr + xcurr;
			  	y = y + dt;
	
			  	if(areaCurr >= radius) {
			
				  	areaCurr = areaCurr - radius;
				  	ycurrF = areaCurr / xcurr;
				  	ycurrI = y - ycurrF;
		
				  	if(xout.size() > 0) {
					 	xout.add(Double.valueOf(xout.lastElement().doubleValue()
							  	+ ycurrI));
				  	} else {
					 	xout.add(Double.valueOf(ycurrI));
				  	}
				  	y = ycurrF;
			  	}
		  	}
		 	
		  	double[] xinternal = new double[xout.size()];

		  	if (xorKeys != null) {
			  	for (int currOffset = 0; currOffset < xout.size(); currOffset++) {
				  	xinternal[currOffset] = xout.get(currOffset).doubleValue();
			  	}

				return xinternal;
		  	}
		} catch (Exception e) {
			// handled below as a failed result
		}
	 	
		lastError = messages[1];
		return null;
	}

	/**
	  * Resamples a curve given at the spacing of y1 onto the points of y0.
	  *
	  * @param y0 the points to resample at.
	  * @param y1 the axis values of the input curve; only the first two are used, for the start and the spacing.
	  * @param noise the data being resampled
	  * @param integrate whether the data values are taken as reciprocals
	  * @return the resampled values, or null if noise is null or on error (see lastError)
	  */
	public double[] interpolateCurve(double[] y0, double[] y1, double[] noise, boolean integrate) {
	 	SettingsUtil[] xorKeys = EditorMenuBar.getSettingsArray();
	 	if(noise == null) {
			return null;
		}
	
	 	lastError = null;

		try {
		 	double[] curveOut = new double[y0.length];
	
		 	curveOut[0] = noise[0];
		 	int currOffsets = 1;
		 	int currOffset = 1;
		 	double y = y1[currOffset];
		 	double lhsDrop = 0;
		 	double deltaY = y1[1] - y1[0];
		 	double area = 0;
		 	double frac = 0;
		 	int currOffset0 = 1;

		 	for(currOffset0 = 1; currOffset0 < y0.length; currOffset0++) {

				// accumulate the data lying below the current point
				while (y < y0[currOffset0] + 0.001 && currOffset < noise.length) {
				  	double rawDropCurrent = noise[currOffset];
					if(integrate
						&& rawDropCurrent >= 1e-20) {
							area = area + 1.0 / rawDropCurrent;
							if(xorKeys == null) {
								area = area + rawDropCurrent;
						}
					} else {
					 	area = area + rawDropCurrent;
					}
					
					currOffset++;
					y = y + deltaY;
				}

			  	// get neighbouring data
			  	lhsDrop = 0;

			  	if (currOffset > 0) {
				 	lhsDrop = y - deltaY;
			  	}

			  	if (currOffset >= noise.length) {
				 	currOffset = currOffset - 1;
			  	}

			  	double rawDropCurrent = noise[currOffset];
				
			  	if (integrate) {
					if (rawDropCurrent != 0) {
						rawDropCurrent = 1.0 / rawDropCurrent;
					}
				}

			  	frac = (y0[currOffset0] - lhsDrop) / deltaY;

		  	  	// add left, to prev area, and remainder to area
			  	double dropCurrent = area + frac * rawDropCurrent;
			  	area = (1 - frac) * rawDropCurrent;

			  	currOffset++;
			  	y = y + deltaY;

				// find drop curve
				double xcurrDropCurve = (y0[currOffset0] - y0[currOffset0 - 1]) / deltaY;

				// multiply by 1/dropCurve
				double xfact = dropCurrent / xcurrDropCurve;
				if(integrate) {
					curveOut[currOffsets] = 1.0 / xfact;
				} else {
					curveOut[currOffsets] = xfact;
				}
				currOffsets++;
 			}

			if (xorKeys != null) {
				return curveOut;
			}
		 
		 } catch (Exception e) {
			// handled below as a failed result
		}

		lastError = messages[0];
		return null;

	}

}
