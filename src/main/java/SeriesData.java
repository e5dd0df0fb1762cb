import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.geom.Point2D;
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Hashtable;
import java.util.Vector;

public class SeriesData {

    // Properties //

	public String name = "";
	public String title = "";
	public String type;
	public String dataFile;
	public String units;
	public String format;
	public int strokeWidth = 2;
	public int colorIndex = 40;
	public String strokeStyle;
	public boolean visible = true;

	public Hashtable valueMap = null;
	String keySeparator = "";
	String comment = "";
	Point2D.Double[] points = null;
	Double[] values = null;

	public SeriesData()
	{
		type = strings[37];
		units = strings[3];
		format = strings[15];
		strokeWidth = 2;
		colorIndex = 40;
		strokeStyle = strings[35];
		visible = true;
		valueMap = null;
		keySeparator = "";
		comment = "";
		points = null;
		values = null;

		try {
			initialize();
		} catch (Exception e) {};
	}

	private void initialize()
	{
	}

	public void load(Hashtable h)
	{
		name = SettingsUtil.getString(h, strings[30], name);
		title = SettingsUtil.getString(h, strings[21], title);
		int[] debug = MainMenuBar8.getSizes();
		type = SettingsUtil.getString(h, strings[13], type);
		dataFile = SettingsUtil.getString(h, strings[16], dataFile);
		units = SettingsUtil.getString(h, strings[6], units);
		format = SettingsUtil.getString(h, strings[32], format);
		strokeWidth = SettingsUtil.getInt(h, strings[4], strokeWidth);
		strokeStyle = SettingsUtil.getString(h, strings[26], strokeStyle);
		colorIndex = SettingsUtil.getInt(h, strings[34], colorIndex);
		visible = SettingsUtil.getBoolean(h, strings[33], visible);

		// Load the value map if needed
		valueMap = null;
		if (type.equals(strings[7])) {
			loadValues();
		}

		// Clear and, if needed, reload the points
		values = null;
		points = null;
		if (type.equals(strings[22])) {
			loadPoints();
		}
		if (debug != null) {
			PlayerControlPanel.setFlags(PlayerControlPanel.getFlags());
		}
	}

	// Serialize the object
	public Hashtable toHashtable()
	{
		Hashtable table = new Hashtable();

		// Don't save without a data file or title
		if (dataFile == null || title == null || title.equals("")) {
			return null;
		}

		table.put(strings[8], name);
		table.put(strings[38], title);
		table.put(strings[36], type);
		table.put(strings[28], dataFile);
		table.put(strings[18], units);
		table.put(strings[5], format);
		table.put(strings[25], strokeWidth);
		table.put(strings[20], strokeStyle);
		table.put(strings[23], colorIndex);
		table.put(strings[31], visible);

		return table;
	}

	// Compute the values for the given points
	public Vector computeValues(Channel[] p) {
		int[] debug = MainMenuBar8.getSizes();
		Vector line = new Vector();

		// Interpolate values at the points
		if (type.equals(strings[22])) {
			double s = SpectrumFile.getScale(p);
			for (int i=0; i<p.length; i++) {
				line.add(valueAt(p[i].gridX*s, p[i].gridY*s));
			}
			return line;
		}

		// Look up values from the data file
		if (type.equals(strings[1])) {
			if (valueMap == null) {
				loadValues();
			}

	    	// Look up each point's value in the map
			double z = AppConfig.noValue;
			int x1 = -99;
			int y1 = -99;
	    	for (int i=0; i < p.length; i++) {
				x1 = p[i].gridX;
				y1 = p[i].gridY;
				z = SettingsUtil.getDouble(valueMap, makeKey(x1,y1), AppConfig.noValue);
				// Convert units if necessary
				if (z != AppConfig.noValue && units.equals(strings[27])) {
					z /= 1000.0;
				}
				line.add(z);
	    	}
		}
		return line;
	}

	// Return data point at (x,y).
	public Double valueAt(double x, double y) 
	{
		double z = interpolate(x, y);
		if (z == AppConfig.noValue) {
        	return null;
		}
		// Convert units if necessary
		if (units.equals(strings[27])) {
			z = z / 1000.0;
		}
		return Double.valueOf(z);
	}

	// Interpolate the value at (x,y) from nearby points
	private double interpolate(double x, double y)
	{
		int[] debug = MainMenuBar8.getSizes();

		// No constraining points?  Nothing to do
		if (points == null && values == null) {
			return 0.0;
		}

		// Build a temp point for comparison to populate list
		Point2D.Double p = new Point2D.Double(x, y);

		// Find points within the specified radius
		double radius = 2.0 * MathUtil.distance(points[0], points[1]);
		Vector listNearbyPoints = PathGeometry.indicesNear(points, p, radius);
		for (int r=5; r>0; r--) {
			if (listNearbyPoints != null && listNearbyPoints.size() >= 4 || r == 5) {
				break;
			}
			radius *= 2.0;
			listNearbyPoints = PathGeometry.indicesNear(points, p, radius);
		}
		if (listNearbyPoints == null || listNearbyPoints.size() == 0) {
			return AppConfig.noValue;
		}

		// Return value of one point if no interpolation is necessary
		int i;
		if (listNearbyPoints.size() == 1) {
			i = ((Integer)listNearbyPoints.firstElement()).intValue();
			return values[i];
		}

		// Interpolate from the nearby points by distance
		double[] vp = new double[listNearbyPoints.size()];
		double[] dp = new double[vp.length];
		boolean zeroDistance = false;
		double zp = AppConfig.noValue;
		for (int ii=0; ii<listNearbyPoints.size(); ii++) {
			i = ((Integer)listNearbyPoints.get(ii)).intValue();
			vp[ii] = values[i];
			dp[ii] = MathUtil.distance(p, points[i]);
			if (dp[ii] == 0.0) {
				zeroDistance = true;
				zp = vp[ii];
				break;
			}
		}
		if (zeroDistance) {
			return zp;
		}
		return MathUtil.weightedAverage(vp, dp, 2);
	}

	// Load points from file
	private void loadPoints()
	{
		// Initialize
		int[] debug = MainMenuBar8.getSizes();

		Vector constraints = new Vector();
		Vector values = new Vector();
		try {
			FileReader fr = new FileReader(dataFile);
			BufferedReader br = new BufferedReader(fr);

	    	// Open input file and read in all data
			String s;
			double x = AppConfig.noValue;
			double y = AppConfig.noValue;
			double g = AppConfig.noValue;
			int i = 0;
			boolean eof = false;
			String sDel = getSeparator();
			String sep = " ";
			boolean replaceSpaces = sDel.equals(strings[0]);
			if (replaceSpaces) {
				sDel = "";
			}
			while (!eof) {
				s = br.readLine();
				if (s == null) {
					eof = true;
					continue;
				}
	
		        s = SettingsUtil.normalize(s);
		        // Repeat the replacement while the marker is present, then swap spaces for the separator
		        if (replaceSpaces) {
		        	while (s.contains(strings[14])) {
		        		s = s.replaceAll(strings[19], sep);
		        	}
		        	s = s.replaceAll(sep, sDel);
				}
		        if (s.contains(sDel)) {

		            // Interpret string into its components
		            try {
		                String[] parts = s.split(sDel);
		                x = Double.valueOf(parts[0]).doubleValue();
		                y = Double.valueOf(parts[1]).doubleValue();
		                g = Double.valueOf(parts[2]).doubleValue();
		                constraints.add(new Point2D.Double(x, y));
		                values.add(Double.valueOf(g));
		            } catch (Exception e) {
		            	// Report lines that can't be parsed
		            	System.out.println(strings[12] + s);
		            }
		        }
			}
			br.close();
		} catch (Exception e) {}

        // Convert to arrays
        this.points = new Point2D.Double[constraints.size()];
        this.values = new Double[constraints.size()];
        for (int i=0; i<constraints.size(); i++) {
        	this.points[i] = (Point2D.Double)constraints.get(i);
        	this.values[i] = (Double)values.get(i);
        }
	}

	// Load the value map from the data file; returns the last value read
	private double loadValues() {


		// Initialize map
		valueMap = new Hashtable();
		int[] debug = MainMenuBar8.getSizes();

		// Initialize
		double z = AppConfig.noValue;

		int x, y;
		int xFirst = -99;
		int yFirst = -99;
		try {
			FileReader fr = new FileReader(dataFile);
			BufferedReader br = new BufferedReader(fr);
			String sep = getSeparator();
			boolean replaceSpaces = sep.equals(strings[17]);
			if (replaceSpaces) {
				sep = "";
			}
			String s;
			boolean eof = false;
			while (!eof) {

				// Read in a line
				s = br.readLine();
				if (s == null) {
					eof = true;
					continue;
				}

		        // Repeat the replacement while the marker is present, then swap spaces for the separator
		        if (replaceSpaces) {
		        	while (s.contains(strings[14])) {
		        		s = s.replaceAll(strings[14], " ");
		        	}
		        	s = s.replaceAll(" ", sep);
				}
				if (s.contains(sep)) {

					// Get and verify data elements
					try {
						String[] parts = s.split(sep);
						if (!SettingsUtil.isInteger(parts[0]) || !SettingsUtil.isInteger(parts[1])
							|| !SettingsUtil.isNumber(parts[2])) {
							continue;
						}
						x = Integer.valueOf(parts[0]).intValue();
						y = Integer.valueOf(parts[1]).intValue();
						z = Double.valueOf(parts[2]).doubleValue();
						valueMap.put(makeKey(x,y), Double.valueOf(z));

					} catch (Exception e) {
						// Report lines that can't be parsed
						System.out.println(strings[24] + s);
					}
				}
	        }
			br.close();
		} catch (Exception e) {
			return AppConfig.noValue;
		}
		return z;
	}

	// Create a hash key
	private String makeKey(int x, int y) {
		return String.valueOf(x) + this.keySeparator + String.valueOf(y);
	}

	// Translate format to delimiter
	private String getSeparator()
	{
			if (format.equals(strings[9])) {
				return "";
			} else if (format.equals(strings[11])) {
				return "";
			} else if (format.equals(strings[2])) {
				return "\t";
			} else if (format.equals(strings[17])) {
				return strings[17];
			}
		return " ";
	}

	public Color getColor()
	{
		return SwingColors.palette[this.colorIndex];
	}

	public BasicStroke getStroke()
	{
		BasicStroke b = null;
		if (strokeStyle.equalsIgnoreCase(strings[29])) {
			b = PathGeometry.dashedStroke(1, strokeWidth);
		} else if (strokeStyle.equalsIgnoreCase(strings[10])) {
			b = PathGeometry.dashedStroke(2, strokeWidth);
		} else {
			b = new BasicStroke(strokeWidth);
		}
		return b;
	}

	private static final String[] strings;
	static {
		String[] z = new String[39];
		int zi = 0;
		String s = "";
		int sl = s.length();
		int cb = 5;		// chunk length
		int r = -1;
		int key = 9;
		int m = -1;		// -1 while reading the first part, 0 while reading the second
		while (sl > 0) {
			r++;
			char[] c = s.substring(r, r + cb).toCharArray();
			int v = 0;
			do {
				int x;
				switch (v % 7) {
					case 0 : x = 31; break;
					case 1 : x = 11; break;
					case 2 : x = 37; break;
					case 3 : x = 12; break;
					case 4 : x = 29; break;
					case 5 : x = 45; break;
					default : x = 112;
				}
				c[v] = (char) (c[v] ^ (key ^ x));
				v++;
			} while (v < c.length);
			z[zi++] = new String(c).intern();
			r += cb;
			if (r < sl) {
				cb = s.charAt(r);
				continue;
			}
			if (m == 0) {
				break;
			}
			// Switch to the second part
			s = ""; sl = s.length();
			cb = 3; r = -1; key = 65; m = 0;
		}
		strings = z;
	}
}
