import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.util.Hashtable;
import java.util.Vector;

public class ContourCell {
	
	double tolerance = 1.0e-05;
	double[] values;
	
	double cornerA, cornerB, cornerC, cornerD;
	
	public double average;
	
	// for fillCell
	boolean aboveBand = false, belowBand = false, inBand = false;
	
	public Hashtable segments = null;
	public Vector segmentList = null;
	
	private static final String[] STRINGS;
	
	// decodes the cell codes and messages used below
	static {
		String[] decoded = new String[85];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		char chunkLength = '\u0004';
		int pos = -1;
		int key = 125;
		boolean lastBlock = false;
		while (dataLength > 0) {
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 110;
						break;
					case 1:
						mask = 51;
						break;
					case 2:
						mask = 4;
						break;
					case 3:
						mask = 27;
						break;
					case 4:
						mask = 83;
						break;
					case 5:
						mask = 23;
						break;
					default:
						mask = 127;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos < dataLength) {
				chunkLength = data.charAt(pos);
				continue;
			}
			if (lastBlock) {
				break;
			}
			// the second block uses another key
			data = "";
			dataLength = "".length();
			chunkLength = '\u0004';
			pos = -1;
			key = 88;
			lastBlock = true;
		}
		STRINGS = decoded;
	}
	
	public ContourCell(double[] vals) {
		values = vals;
		try {
			init();
		} catch(Exception e) {
			segments = null;
		}
	}
	
	private void init() {

	}
	
	public void buildSegments(double cornerA, double cornerB, double cornerC, double cornerD) {
		boolean debug = Settings3.isSuppressed();
		
		this.cornerA = cornerA;
		this.cornerB = cornerB;
		this.cornerC = cornerC;
		this.cornerD = cornerD;
		
		average = (cornerA + cornerB + cornerC + cornerD) / 4.0;
		
		double min = Math.min(Math.min(cornerC, cornerD), Math.min(cornerA, cornerB));
		double max = Math.max(Math.max(cornerC, cornerD), Math.max(cornerA, cornerB));
		String dirs = "";
		
		segments = new Hashtable();
		double above = values[0];
		double below = values[1];
		for (int i=0; i<values.length - 1; i++) {
			above = values[i];
			below = values[i+1];
			if (below >= min) {
				dirs = "" + cellCode(cornerA, above, below) + cellCode(cornerB, above, below)
					+ cellCode(cornerC, above, below) + cellCode(cornerD, above, below);
				if (!dirs.equals(STRINGS[62]) && !dirs.equals(STRINGS[58])) segments.put("" + i, dirs);
				if (below > max && !debug) {
					break;
				}
			}
		}
		
		segmentList = SettingsUtil.toVector(segments);
	}
	
	private String cellCode(double val, double above, double below) {
		if (val < above) return "";
		if (val > below) return "";
		return "";
	}
	
	private void setFlags(double above, double below) {		
		belowBand = average < above;
		aboveBand = !belowBand && average > below;
		inBand = !belowBand && !aboveBand;
	}

	public void draw(Graphics2D g2, double x, double y, double wid, double hgt, int num, String type) {
		String code = SettingsUtil.getValue(segments, type, STRINGS[60]);
		if (code.equals(STRINGS[27])) {
			g2.fill(new Rectangle2D.Double(x, y, wid, hgt));
		} else {
			setFlags(values[num], values[num + 1]);
			fillCell(g2, code, x, y, wid, hgt, values[num], values[num + 1]);
		}
	}
	
	private void fillCell(Graphics2D g2, String code, double x, double y, double wid, double hgt, double band1, double band2) {
		GeneralPath path = null;
		
		double right = x + wid;
		double bottom = y + hgt;
		
		// where the two band levels cross the left, right, top and bottom edges
		double ly1 = y + hgt * (band1 - cornerA) / (cornerD - cornerA);
		double ly2 = y + hgt * (band2 - cornerA) / (cornerD - cornerA);
		
		double ry1 = y + hgt * (band1 - cornerB) / (cornerC - cornerB);
		double ry2 = y + hgt * (band2 - cornerB) / (cornerC - cornerB);
	
		double tx1 = x + wid * (band1 - cornerA) / (cornerB - cornerA);
		double tx2 = x + wid * (band2 - cornerA) / (cornerB - cornerA);	
		
		double bx1 = x + wid * (band1 - cornerD) / (cornerC - cornerD);
		double bx2 = x + wid * (band2 - cornerD) / (cornerC - cornerD);

		switch (code.hashCode()) {
			case 1477633:
				if (code.equals(STRINGS[23])) {
					path = new GeneralPath();
					path.moveTo(x, ly1);
					path.lineTo(x, bottom);
					path.lineTo(bx1, bottom);
					path.lineTo(x, ly1);
					path.closePath();
				}
				break;
			case 1477634:
				if (code.equals(STRINGS[11])) {
					path = new GeneralPath();
					path.moveTo(x, ly1);
					path.lineTo(x, ly2);
					path.lineTo(bx2, bottom);
					path.lineTo(bx1, bottom);
					path.lineTo(x, ly1);
					path.closePath();
				}
				break;
			case 1477663:
				if (code.equals(STRINGS[28])) {
					path = new GeneralPath();
					path.moveTo(bx1, bottom);
					path.lineTo(right, bottom);
					path.lineTo(right, ry1);
					path.lineTo(bx1, bottom);
					path.closePath();
				}
				break;
			case 1477664:
				if (code.equals(STRINGS[65])) {
					path = new GeneralPath();
					path.moveTo(x, ly1);
					path.lineTo(x, bottom);
					path.lineTo(right, bottom);
					path.lineTo(right, ry1);
					path.lineTo(x, ly1);
					path.closePath();
				}
				break;
			case 1477665:
				if (code.equals(STRINGS[38])) {
					path = new GeneralPath();
					path.moveTo(x, ly1);
					path.lineTo(x, ly2);
					path.lineTo(bx2, bottom);
					path.lineTo(right, bottom);
					path.lineTo(right, ry1);
					path.lineTo(x, ly1);
					path.closePath();
				}
				break;
			case 1477694:
				if (code.equals(STRINGS[14])) {
					path = new GeneralPath();
					path.moveTo(bx1, bottom);
					path.lineTo(bx2, bottom);
					path.lineTo(right, ry2);
					path.lineTo(right, ry1);
					path.lineTo(bx1, bottom);
					path.closePath();
				}
				break;
			case 1477695:
				if (code.equals(STRINGS[6])) {
					path = new GeneralPath();
					path.moveTo(x, ly1);
					path.lineTo(x, bottom);
					path.lineTo(bx2, bottom);
					path.lineTo(right, ry2);
					path.lineTo(right, ry1);
					path.lineTo(x, ly1);
					path.closePath();
				}
				break;
			case 1477696:
				if (code.equals(STRINGS[47])) {
					path = new GeneralPath();
					path.moveTo(x, ly1);
					path.lineTo(x, ly2);
					path.lineTo(right, ry2);
					path.lineTo(right, ry1);
					path.lineTo(x, ly1);
					path.closePath();
				}
				break;
			case 1478593:
				if (code.equals(STRINGS[32])) {
					path = new GeneralPath();
					path.moveTo(tx1, y);
					path.lineTo(right, y);
					path.lineTo(right, ry1);
					path.lineTo(tx1, y);
					path.closePath();
				}
				break;
			case 1478594:
				if (code.equals(STRINGS[39])) {
					if (belowBand) {
						path = new GeneralPath();
						path.moveTo(x, ly1);
						path.lineTo(x, bottom);
						path.lineTo(bx1, bottom);
						path.lineTo(x, ly1);
						path.closePath();
						g2.fill(path);
						path = new GeneralPath();
						path.moveTo(tx1, y);
						path.lineTo(right, y);
						path.lineTo(right, ry1);
						path.lineTo(tx1, y);
						path.closePath();
						g2.fill(path);
					} else if (inBand) {
						path = new GeneralPath();
						path.moveTo(x, ly1);
						path.lineTo(x, bottom);
						path.lineTo(bx1, bottom);
						path.lineTo(right, ry1);
						path.lineTo(right, y);
						path.lineTo(tx1, y);
						path.lineTo(x, ly1);
						path.closePath();
						g2.fill(path);
					}
					return;
				}
				break;
			case 1478595:
				if (code.equals(STRINGS[24])) {
					if (!inBand && !aboveBand) {
						if (belowBand) {
							path = new GeneralPath();
							path.moveTo(x, ly1);
							path.lineTo(x, ly2);
							path.lineTo(bx2, bottom);
							path.lineTo(bx1, bottom);
							path.lineTo(x, ly1);
							path.closePath();
							g2.fill(path);
							path = new GeneralPath();
							path.moveTo(tx1, y);
							path.lineTo(right, y);
							path.lineTo(right, ry1);
							path.lineTo(tx1, y);
							path.closePath();
							g2.fill(path);
						}
					} else {
						path = new GeneralPath();
						path.moveTo(x, ly1);
						path.lineTo(x, ly2);
						path.lineTo(bx2, bottom);
						path.lineTo(bx1, bottom);
						path.lineTo(right, ry1);
						path.lineTo(right, y);
						path.lineTo(tx1, y);
						path.lineTo(x, ly1);
						path.closePath();
						g2.fill(path);
					}
					return;
				}
				break;
			case 1478624:
				if (code.equals(STRINGS[50])) {
					path = new GeneralPath();
					path.moveTo(tx1, y);
					path.lineTo(bx1, bottom);
					path.lineTo(right, bottom);
					path.lineTo(right, y);
					path.lineTo(tx1, y);
					path.closePath();
				}
				break;
			case 1478625:
				if (code.equals(STRINGS[67])) {
					path = new GeneralPath();
					path.moveTo(x, ly1);
					path.lineTo(x, bottom);
					path.lineTo(right, bottom);
					path.lineTo(right, y);
					path.lineTo(tx1, y);
					path.lineTo(x, ly1);
					path.closePath();
				}
				break;
			case 1478626:
				if (code.equals(STRINGS[8])) {
					path = new GeneralPath();
					path.moveTo(x, ly1);
					path.lineTo(x, ly2);
					path.lineTo(bx2, bottom);
					path.lineTo(right, bottom);
					path.lineTo(right, y);
					path.lineTo(tx1, y);
					path.lineTo(x, ly1);
					path.closePath();
				}
				break;
			case 1478655:
				if (code.equals(STRINGS[20])) {
					path = new GeneralPath();
					path.moveTo(tx1, y);
					path.lineTo(bx1, bottom);
					path.lineTo(bx2, bottom);
					path.lineTo(right, ry2);
					path.lineTo(right, y);
					path.lineTo(tx1, y);
					path.closePath();
				}
				break;
			case 1478656:
				if (code.equals(STRINGS[84])) {
					path = new GeneralPath();
					path.moveTo(x, ly1);
					path.lineTo(x, bottom);
					path.lineTo(bx2, bottom);
					path.lineTo(right, ry2);
					path.lineTo(right, y);
					path.lineTo(tx1, y);
					path.lineTo(x, ly1);
					path.closePath();
				}
				break;
			case 1478657:
				if (code.equals(STRINGS[40])) {
					path = new GeneralPath();
					path.moveTo(x, ly1);
					path.lineTo(x, ly2);
					path.lineTo(right, ry2);
					path.lineTo(right, y);
					path.lineTo(tx1, y);
					path.lineTo(x, ly1);
					path.closePath();
				}
				break;
			case 1479554:
				if (code.equals(STRINGS[53])) {
					path = new GeneralPath();
					path.moveTo(tx1, y);
					path.lineTo(right, ry1);
					path.lineTo(right, ry2);
					path.lineTo(tx2, y);
					path.lineTo(tx1, y);
					path.closePath();
				}
				break;
			case 1479555:
				if (code.equals(STRINGS[56])) {
					if (!inBand && !aboveBand) {
						if (belowBand) {
							path = new GeneralPath();
							path.moveTo(tx1, y);
							path.lineTo(right, ry1);
							path.lineTo(right, ry2);
							path.lineTo(tx2, y);
							path.lineTo(tx1, y);
							path.closePath();
							g2.fill(path);
							path = new GeneralPath();
							path.moveTo(x, ly1);
							path.lineTo(x, bottom);
							path.lineTo(bx1, bottom);
							path.lineTo(x, ly1);
							path.closePath();
							g2.fill(path);
						}
					} else {
						path = new GeneralPath();
						path.moveTo(x, ly1);
						path.lineTo(x, bottom);
						path.lineTo(bx1, bottom);
						path.lineTo(right, ry1);
						path.lineTo(right, ry2);
						path.lineTo(tx2, y);
						path.lineTo(tx1, y);
						path.lineTo(x, ly1);
						path.closePath();
						g2.fill(path);
					}
					return;
				}
				break;
			case 1479556:
				if (code.equals(STRINGS[41])) {
					if (aboveBand) {
						path = new GeneralPath();
						path.moveTo(x, ly1);
						path.lineTo(x, ly2);
						path.lineTo(tx2, y);
						path.lineTo(tx1, y);
						path.lineTo(x, ly1);
						path.closePath();
						g2.fill(path);
						path = new GeneralPath();
						path.moveTo(bx2, bottom);
						path.lineTo(bx1, bottom);
						path.lineTo(right, ry1);
						path.lineTo(right, ry2);
						path.lineTo(bx2, bottom);
						path.closePath();
						g2.fill(path);
					} else if (inBand) {
						path = new GeneralPath();
						path.moveTo(x, ly1);
						path.lineTo(x, ly2);
						path.lineTo(bx2, bottom);
						path.lineTo(bx1, bottom);
						path.lineTo(right, ry1);
						path.lineTo(right, ry2);
						path.lineTo(tx2, y);
						path.lineTo(tx1, y);
						path.lineTo(x, ly1);
						path.closePath();
						g2.fill(path);
					} else if (belowBand) {
						path = new GeneralPath();
						path.moveTo(x, ly1);
						path.lineTo(x, ly2);
						path.lineTo(bx2, bottom);
						path.lineTo(bx1, bottom);
						path.lineTo(x, ly1);
						path.closePath();
						g2.fill(path);
						path = new GeneralPath();
						path.moveTo(tx1, y);
						path.lineTo(right, ry1);
						path.lineTo(right, ry2);
						path.lineTo(tx2, y);
						path.lineTo(tx1, y);
						path.closePath();
						g2.fill(path);
					}
					return;
				}
				break;
			case 1479585:
				if (code.equals(STRINGS[34])) {
					path = new GeneralPath();
					path.moveTo(tx1, y);
					path.lineTo(bx1, bottom);
					path.lineTo(right, bottom);
					path.lineTo(right, ry2);
					path.lineTo(tx2, y);
					path.lineTo(tx1, y);
					path.closePath();
				}
				break;
			case 1479586:
				if (code.equals(STRINGS[17])) {
					path = new GeneralPath();
					path.moveTo(x, ly1);
					path.lineTo(x, bottom);
					path.lineTo(right, bottom);
					path.lineTo(right, ry2);
					path.lineTo(tx2, y);
					path.lineTo(tx1, y);
					path.lineTo(x, ly1);
					path.closePath();
				}
				break;
			case 1479587:
				if (code.equals(STRINGS[81])) {
					if (!inBand && !belowBand) {
						if (aboveBand) {
							path = new GeneralPath();
							path.moveTo(x, ly1);
							path.lineTo(x, ly2);
							path.lineTo(tx2, y);
							path.lineTo(tx1, y);
							path.lineTo(x, ly1);
							path.closePath();
							g2.fill(path);
							path = new GeneralPath();
							path.moveTo(bx2, bottom);
							path.lineTo(right, bottom);
							path.lineTo(right, ry2);
							path.lineTo(bx2, bottom);
							path.closePath();
							g2.fill(path);
						}
					} else {
						path = new GeneralPath();
						path.moveTo(x, ly1);
						path.lineTo(x, ly2);
						path.lineTo(bx2, bottom);
						path.lineTo(right, bottom);
						path.lineTo(right, ry2);
						path.lineTo(tx2, y);
						path.lineTo(tx1, y);
						path.lineTo(x, ly1);
						path.closePath();
						g2.fill(path);
					}
					return;
				}
				break;
			case 1479616:
				if (code.equals(STRINGS[30])) {
					path = new GeneralPath();
					path.moveTo(tx1, y);
					path.lineTo(bx1, bottom);
					path.lineTo(bx2, bottom);
					path.lineTo(tx2, y);
					path.lineTo(tx1, y);
					path.closePath();
				}
				break;
			case 1479617:
				if (code.equals(STRINGS[69])) {
					path = new GeneralPath();
					path.moveTo(x, ly1);
					path.lineTo(x, bottom);
					path.lineTo(bx2, bottom);
					path.lineTo(tx2, y);
					path.lineTo(tx1, y);
					path.lineTo(x, ly1);
					path.closePath();
				}
				break;
			case 1479618:
				if (code.equals(STRINGS[43])) {
					path = new GeneralPath();
					path.moveTo(x, ly1);
					path.lineTo(x, ly2);
					path.lineTo(tx2, y);
					path.lineTo(tx1, y);
					path.lineTo(x, ly1);
					path.closePath();
				}
				break;
			case 1507423:
				if (code.equals(STRINGS[37])) {
					path = new GeneralPath();
					path.moveTo(x, y);
					path.lineTo(x, ly1);
					path.lineTo(tx1, y);
					path.lineTo(x, y);
					path.closePath();
				}
				break;
			case 1507424:
				if (code.equals(STRINGS[74])) {
					path = new GeneralPath();
					path.moveTo(x, y);
					path.lineTo(x, bottom);
					path.lineTo(bx1, bottom);
					path.lineTo(tx1, y);
					path.lineTo(x, y);
					path.closePath();
				}
				break;
			case 1507425:
				if (code.equals(STRINGS[70])) {
					path = new GeneralPath();
					path.moveTo(x, y);
					path.lineTo(x, ly2);
					path.lineTo(bx2, bottom);
					path.lineTo(bx1, bottom);
					path.lineTo(tx1, y);
					path.lineTo(x, y);
					path.closePath();
				}
				break;
			case 1507454:
				if (code.equals(STRINGS[22])) {
					if (belowBand) {
						path = new GeneralPath();
						path.moveTo(x, y);
						path.lineTo(x, ly1);
						path.lineTo(tx1, y);
						path.lineTo(x, y);
						path.closePath();
						g2.fill(path);
						path = new GeneralPath();
						path.moveTo(bx1, bottom);
						path.lineTo(right, bottom);
						path.lineTo(right, ry1);
						path.lineTo(bx1, bottom);
						path.closePath();
						g2.fill(path);
					} else if (inBand) {
						path = new GeneralPath();
						path.moveTo(x, y);
						path.lineTo(x, ly1);
						path.lineTo(bx1, bottom);
						path.lineTo(right, bottom);
						path.lineTo(right, ry1);
						path.lineTo(tx1, y);
						path.lineTo(x, y);
						path.closePath();
						g2.fill(path);
					} else {
						System.out.println(STRINGS[55]);
					}
					return;
				}
				break;
			case 1507455:
				if (code.equals(STRINGS[5])) {
					path = new GeneralPath();
					path.moveTo(x, y);
					path.lineTo(x, bottom);
					path.lineTo(right, bottom);
					path.lineTo(right, ry1);
					path.lineTo(tx1, y);
					path.lineTo(x, y);
					path.closePath();
				}
				break;
			case 1507456:
				if (code.equals(STRINGS[79])) {
					path = new GeneralPath();
					path.moveTo(x, y);
					path.lineTo(x, ly2);
					path.lineTo(bx2, bottom);
					path.lineTo(right, bottom);
					path.lineTo(right, ry1);
					path.lineTo(tx1, y);
					path.lineTo(x, y);
					path.closePath();
				}
				break;
			case 1507485:
				if (code.equals(STRINGS[71])) {
					if (!inBand && !aboveBand) {
						if (belowBand) {
							path = new GeneralPath();
							path.moveTo(bx1, bottom);
							path.lineTo(bx2, bottom);
							path.lineTo(right, ry2);
							path.lineTo(right, ry1);
							path.lineTo(bx1, bottom);
							path.closePath();
							g2.fill(path);
							path = new GeneralPath();
							path.moveTo(x, y);
							path.lineTo(x, ly1);
							path.lineTo(tx1, y);
							path.lineTo(x, y);
							path.closePath();
							g2.fill(path);
						}
					} else {
						path = new GeneralPath();
						path.moveTo(x, y);
						path.lineTo(x, ly1);
						path.lineTo(bx1, bottom);
						path.lineTo(bx2, bottom);
						path.lineTo(right, ry2);
						path.lineTo(right, ry1);
						path.lineTo(tx1, y);
						path.lineTo(x, y);
						path.closePath();
						g2.fill(path);
					}
					return;
				}
				break;
			case 1507486:
				if (code.equals(STRINGS[12])) {
					path = new GeneralPath();
					path.moveTo(x, y);
					path.lineTo(x, bottom);
					path.lineTo(bx2, bottom);
					path.lineTo(right, ry2);
					path.lineTo(right, ry1);
					path.lineTo(tx1, y);
					path.lineTo(x, y);
					path.closePath();
				}
				break;
			case 1507487:
				if (code.equals(STRINGS[83])) {
					path = new GeneralPath();
					path.moveTo(x, y);
					path.lineTo(x, ly2);
					path.lineTo(right, ry2);
					path.lineTo(right, ry1);
					path.lineTo(tx1, y);
					path.lineTo(x, y);
					path.closePath();
				}
				break;
			case 1508384:
				if (code.equals(STRINGS[80])) {
					path = new GeneralPath();
					path.moveTo(x, y);
					path.lineTo(x, ly1);
					path.lineTo(right, ry1);
					path.lineTo(right, y);
					path.lineTo(x, y);
					path.closePath();
				}
				break;
			case 1508385:
				if (code.equals(STRINGS[77])) {
					path = new GeneralPath();
					path.moveTo(x, y);
					path.lineTo(x, bottom);
					path.lineTo(bx1, bottom);
					path.lineTo(right, ry1);
					path.lineTo(right, y);
					path.lineTo(x, y);
					path.closePath();
				}
				break;
			case 1508386:
				if (code.equals(STRINGS[51])) {
					path = new GeneralPath();
					path.moveTo(x, y);
					path.lineTo(x, ly2);
					path.lineTo(bx2, bottom);
					path.lineTo(bx1, bottom);
					path.lineTo(right, ry1);
					path.lineTo(right, y);
					path.lineTo(x, y);
					path.closePath();
				}
				break;
			case 1508415:
				if (code.equals(STRINGS[48])) {
					path = new GeneralPath();
					path.moveTo(x, y);
					path.lineTo(x, ly1);
					path.lineTo(bx1, bottom);
					path.lineTo(right, bottom);
					path.lineTo(right, y);
					path.lineTo(x, y);
					path.closePath();
				}
				break;
			case 1508417:
				if (code.equals(STRINGS[33])) {
					path = new GeneralPath();
					path.moveTo(x, y);
					path.lineTo(x, ly2);
					path.lineTo(bx2, bottom);
					path.lineTo(right, bottom);
					path.lineTo(right, y);
					path.lineTo(x, y);
					path.closePath();
				}
				break;
			case 1508446:
				if (code.equals(STRINGS[35])) {
					path = new GeneralPath();
					path.moveTo(x, y);
					path.lineTo(x, ly1);
					path.lineTo(bx1, bottom);
					path.lineTo(bx2, bottom);
					path.lineTo(right, ry2);
					path.lineTo(right, y);
					path.lineTo(x, y);
					path.closePath();
				}
				break;
			case 1508447:
				if (code.equals(STRINGS[0])) {
					path = new GeneralPath();
					path.moveTo(x, y);
					path.lineTo(x, bottom);
					path.lineTo(bx2, bottom);
					path.lineTo(right, ry2);
					path.lineTo(right, y);
					path.lineTo(x, y);
					path.closePath();
				}
				break;
			case 1508448:
				if (code.equals(STRINGS[29])) {
					path = new GeneralPath();
					path.moveTo(x, y);
					path.lineTo(x, ly2);
					path.lineTo(right, ry2);
					path.lineTo(right, y);
					path.lineTo(x, y);
					path.closePath();
				}
				break;
			case 1509345:
				if (code.equals(STRINGS[1])) {
					path = new GeneralPath();
					path.moveTo(x, y);
					path.lineTo(x, ly1);
					path.lineTo(right, ry1);
					path.lineTo(right, ry2);
					path.lineTo(tx2, y);
					path.lineTo(x, y);
					path.closePath();
				}
				break;
			case 1509346:
				if (code.equals(STRINGS[7])) {
					path = new GeneralPath();
					path.moveTo(x, y);
					path.lineTo(x, bottom);
					path.lineTo(bx1, bottom);
					path.lineTo(right, ry1);
					path.lineTo(right, ry2);
					path.lineTo(tx2, y);
					path.lineTo(x, y);
					path.closePath();
				}
				break;
			case 1509347:
				if (code.equals(STRINGS[72])) {
					if (!inBand && !belowBand) {
						if (aboveBand) {
							path = new GeneralPath();
							path.moveTo(bx2, bottom);
							path.lineTo(bx1, bottom);
							path.lineTo(right, ry1);
							path.lineTo(right, ry2);
							path.lineTo(bx2, bottom);
							path.closePath();
							g2.fill(path);
							path = new GeneralPath();
							path.moveTo(x, y);
							path.lineTo(x, ly2);
							path.lineTo(tx2, y);
							path.lineTo(x, y);
							path.closePath();
							g2.fill(path);
						}
					} else {
						path = new GeneralPath();
						path.moveTo(x, y);
						path.lineTo(x, ly2);
						path.lineTo(bx2, bottom);
						path.lineTo(bx1, bottom);
						path.lineTo(right, ry1);
						path.lineTo(right, ry2);
						path.lineTo(tx2, y);
						path.lineTo(x, y);
						path.closePath();
						g2.fill(path);
					}
					return;
				}
				break;
			case 1509376:
				if (code.equals(STRINGS[2])) {
					path = new GeneralPath();
					path.moveTo(x, y);
					path.lineTo(x, ly1);
					path.lineTo(bx1, bottom);
					path.lineTo(right, bottom);
					path.lineTo(right, ry2);
					path.lineTo(tx2, y);
					path.lineTo(x, y);
					path.closePath();
				}
				break;
			case 1509377:
				if (code.equals(STRINGS[3])) {
					path = new GeneralPath();
					path.moveTo(x, y);
					path.lineTo(x, bottom);
					path.lineTo(right, bottom);
					path.lineTo(right, ry2);
					path.lineTo(tx2, y);
					path.lineTo(x, y);
					path.closePath();
				}
				break;
			case 1509378:
				if (code.equals(STRINGS[21])) {
					if (aboveBand) {
						path = new GeneralPath();
						path.moveTo(x, y);
						path.lineTo(x, ly2);
						path.lineTo(tx2, y);
						path.lineTo(x, y);
						path.closePath();
						g2.fill(path);
						path = new GeneralPath();
						path.moveTo(bx2, bottom);
						path.lineTo(right, bottom);
						path.lineTo(right, ry2);
						path.lineTo(bx2, bottom);
						path.closePath();
						g2.fill(path);
					} else if (inBand) {
						path = new GeneralPath();
						path.moveTo(x, y);
						path.lineTo(x, ly2);
						path.lineTo(bx2, bottom);
						path.lineTo(right, bottom);
						path.lineTo(right, ry2);
						path.lineTo(tx2, y);
						path.lineTo(x, y);
						path.closePath();
						g2.fill(path);
					}
					return;
				}
				break;
			case 1509407:
				if (code.equals(STRINGS[36])) {
					path = new GeneralPath();
					path.moveTo(x, y);
					path.lineTo(x, ly1);
					path.lineTo(bx1, bottom);
					path.lineTo(bx2, bottom);
					path.lineTo(tx2, y);
					path.lineTo(x, y);
					path.closePath();
				}
				break;
			case 1509408:
				if (code.equals(STRINGS[16])) {
					path = new GeneralPath();
					path.moveTo(x, y);
					path.lineTo(x, bottom);
					path.lineTo(bx2, bottom);
					path.lineTo(tx2, y);
					path.lineTo(x, y);
					path.closePath();
				}
				break;
			case 1509409:
				if (code.equals(STRINGS[54])) {
					path = new GeneralPath();
					path.moveTo(x, y);
					path.lineTo(x, ly2);
					path.lineTo(tx2, y);
					path.lineTo(x, y);
					path.closePath();
				}
				break;
			case 1537214:
				if (code.equals(STRINGS[57])) {
					path = new GeneralPath();
					path.moveTo(x, ly2);
					path.lineTo(x, ly1);
					path.lineTo(tx1, y);
					path.lineTo(tx2, y);
					path.lineTo(x, ly2);
					path.closePath();
				}
				break;
			case 1537215:
				if (code.equals(STRINGS[46])) {
					path = new GeneralPath();
					path.moveTo(x, ly2);
					path.lineTo(x, bottom);
					path.lineTo(bx1, bottom);
					path.lineTo(tx1, y);
					path.lineTo(tx2, y);
					path.lineTo(x, ly2);
					path.closePath();
				}
				break;
			case 1537216:
				if (code.equals(STRINGS[75])) {
					path = new GeneralPath();
					path.moveTo(tx2, y);
					path.lineTo(bx2, bottom);
					path.lineTo(bx1, bottom);
					path.lineTo(tx1, y);
					path.lineTo(tx2, y);
					path.closePath();
				}
				break;
			case 1537245:
				if (code.equals(STRINGS[66])) {
					if (!inBand && !aboveBand) {
						if (belowBand) {
							path = new GeneralPath();
							path.moveTo(x, ly2);
							path.lineTo(x, ly1);
							path.lineTo(tx1, y);
							path.lineTo(tx2, y);
							path.lineTo(x, ly2);
							path.closePath();
							g2.fill(path);
							path = new GeneralPath();
							path.moveTo(bx1, bottom);
							path.lineTo(right, bottom);
							path.lineTo(right, ry1);
							path.lineTo(bx1, bottom);
							path.closePath();
							g2.fill(path);
						}
					} else {
						path = new GeneralPath();
						path.moveTo(x, ly2);
						path.lineTo(x, ly1);
						path.lineTo(bx1, bottom);
						path.lineTo(right, bottom);
						path.lineTo(right, ry1);
						path.lineTo(tx1, y);
						path.lineTo(tx2, y);
						path.lineTo(x, ly2);
						path.closePath();
						g2.fill(path);
					}
					return;
				}
				break;
			case 1537246:
				if (code.equals(STRINGS[13])) {
					path = new GeneralPath();
					path.moveTo(x, ly2);
					path.lineTo(x, bottom);
					path.lineTo(right, bottom);
					path.lineTo(right, ry1);
					path.lineTo(tx1, y);
					path.lineTo(tx2, y);
					path.lineTo(x, ly2);
					path.closePath();
				}
				break;
			case 1537247:
				if (code.equals(STRINGS[44])) {
					path = new GeneralPath();
					path.moveTo(tx2, y);
					path.lineTo(bx2, bottom);
					path.lineTo(right, bottom);
					path.lineTo(right, ry1);
					path.lineTo(tx1, y);
					path.lineTo(tx2, y);
					path.closePath();
				}
				break;
			case 1537276:
				if (code.equals(STRINGS[9])) {
					if (belowBand) {
						path = new GeneralPath();
						path.moveTo(x, ly2);
						path.lineTo(x, ly1);
						path.lineTo(tx1, y);
						path.lineTo(tx2, y);
						path.lineTo(x, ly2);
						path.closePath();
						g2.fill(path);
						path = new GeneralPath();
						path.moveTo(bx1, bottom);
						path.lineTo(bx2, bottom);
						path.lineTo(right, ry2);
						path.lineTo(right, ry1);
						path.lineTo(bx1, bottom);
						path.closePath();
						g2.fill(path);
					} else if (inBand) {
						path = new GeneralPath();
						path.moveTo(x, ly2);
						path.lineTo(x, ly1);
						path.lineTo(bx1, bottom);
						path.lineTo(bx2, bottom);
						path.lineTo(right, ry2);
						path.lineTo(right, ry1);
						path.lineTo(tx1, y);
						path.lineTo(tx2, y);
						path.lineTo(x, ly2);
						path.closePath();
						g2.fill(path);
					} else if (aboveBand) {
						path = new GeneralPath();
						path.moveTo(x, ly2);
						path.lineTo(x, ly1);
						path.lineTo(bx1, bottom);
						path.lineTo(bx2, bottom);
						path.lineTo(x, ly2);
						path.closePath();
						g2.fill(path);
						path = new GeneralPath();
						path.moveTo(tx2, y);
						path.lineTo(right, ry2);
						path.lineTo(right, ry1);
						path.lineTo(tx1, y);
						path.lineTo(tx2, y);
						path.closePath();
						g2.fill(path);
					}
					return;
				}
				break;
			case 1537277:
				if (code.equals(STRINGS[59])) {
					if (!inBand && !belowBand) {
						if (aboveBand) {
							path = new GeneralPath();
							path.moveTo(tx2, y);
							path.lineTo(right, ry2);
							path.lineTo(right, ry1);
							path.lineTo(tx1, y);
							path.lineTo(tx2, y);
							path.closePath();
							g2.fill(path);
							path = new GeneralPath();
							path.moveTo(x, ly2);
							path.lineTo(x, bottom);
							path.lineTo(bx2, bottom);
							path.lineTo(x, ly2);
							path.closePath();
							g2.fill(path);
						} else {
							System.out.println(STRINGS[15]);
						}
					} else {
						path = new GeneralPath();
						path.moveTo(x, ly2);
						path.lineTo(x, bottom);
						path.lineTo(bx2, bottom);
						path.lineTo(right, ry2);
						path.lineTo(right, ry1);
						path.lineTo(tx1, y);
						path.lineTo(tx2, y);
						path.lineTo(x, ly2);
						path.closePath();
						g2.fill(path);
					}
					return;
				}
				break;
			case 1537278:
				if (code.equals(STRINGS[73])) {
					path = new GeneralPath();
					path.moveTo(tx2, y);
					path.lineTo(right, ry2);
					path.lineTo(right, ry1);
					path.lineTo(tx1, y);
					path.lineTo(tx2, y);
					path.closePath();
				}
				break;
			case 1538175:
				if (code.equals(STRINGS[4])) {
					path = new GeneralPath();
					path.moveTo(x, ly2);
					path.lineTo(x, ly1);
					path.lineTo(right, ry1);
					path.lineTo(right, y);
					path.lineTo(tx2, y);
					path.lineTo(x, ly2);
					path.closePath();
				}
				break;
			case 1538176:
				if (code.equals(STRINGS[26])) {
					path = new GeneralPath();
					path.moveTo(x, ly2);
					path.lineTo(x, bottom);
					path.lineTo(bx1, bottom);
					path.lineTo(right, ry1);
					path.lineTo(right, y);
					path.lineTo(tx2, y);
					path.lineTo(x, ly2);
					path.closePath();
				}
				break;
			case 1538177:
				if (code.equals(STRINGS[63])) {
					path = new GeneralPath();
					path.moveTo(tx2, y);
					path.lineTo(bx2, bottom);
					path.lineTo(bx1, bottom);
					path.lineTo(right, ry1);
					path.lineTo(right, y);
					path.lineTo(tx2, y);
					path.closePath();
				}
				break;
			case 1538206:
				if (code.equals(STRINGS[45])) {
					path = new GeneralPath();
					path.moveTo(x, ly2);
					path.lineTo(x, ly1);
					path.lineTo(bx1, bottom);
					path.lineTo(right, bottom);
					path.lineTo(right, y);
					path.lineTo(tx2, y);
					path.lineTo(x, ly2);
					path.closePath();
				}
				break;
			case 1538207:
				if (code.equals(STRINGS[25])) {
					path = new GeneralPath();
					path.moveTo(x, ly2);
					path.lineTo(x, bottom);
					path.lineTo(right, bottom);
					path.lineTo(right, y);
					path.lineTo(tx2, y);
					path.lineTo(x, ly2);
					path.closePath();
				}
				break;
			case 1538208:
				if (code.equals(STRINGS[31])) {
					path = new GeneralPath();
					path.moveTo(tx2, y);
					path.lineTo(bx2, bottom);
					path.lineTo(right, bottom);
					path.lineTo(right, y);
					path.lineTo(tx1, y);
					path.closePath();
				}
				break;
			case 1538237:
				if (code.equals(STRINGS[18])) {
					if (!inBand && !belowBand) {
						if (aboveBand) {
							path = new GeneralPath();
							path.moveTo(x, ly2);
							path.lineTo(x, ly1);
							path.lineTo(bx1, bottom);
							path.lineTo(bx2, bottom);
							path.lineTo(x, ly2);
							path.closePath();
							g2.fill(path);
							path = new GeneralPath();
							path.moveTo(tx2, y);
							path.lineTo(right, y);
							path.lineTo(right, ry2);
							path.lineTo(tx2, y);
							path.closePath();
							g2.fill(path);
						}
					} else {
						path = new GeneralPath();
						path.moveTo(x, ly2);
						path.lineTo(x, ly1);
						path.lineTo(bx1, bottom);
						path.lineTo(bx2, bottom);
						path.lineTo(right, ry2);
						path.lineTo(right, y);
						path.lineTo(tx2, y);
						path.lineTo(x, ly2);
						path.closePath();
						g2.fill(path);
					}
					return;
				}
				break;
			case 1538238:
				if (code.equals(STRINGS[76])) {
					if (aboveBand) {
						path = new GeneralPath();
						path.moveTo(x, ly2);
						path.lineTo(x, bottom);
						path.lineTo(bx2, bottom);
						path.lineTo(x, ly2);
						path.closePath();
						g2.fill(path);
						path = new GeneralPath();
						path.moveTo(tx2, y);
						path.lineTo(right, y);
						path.lineTo(right, ry2);
						path.lineTo(tx2, y);
						path.closePath();
						g2.fill(path);
					} else if (inBand) {
						path = new GeneralPath();
						path.moveTo(x, ly2);
						path.lineTo(x, bottom);
						path.lineTo(bx2, bottom);
						path.lineTo(right, ry2);
						path.lineTo(right, y);
						path.lineTo(tx2, y);
						path.lineTo(x, ly2);
						path.closePath();
						g2.fill(path);
					}
					return;
				}
				break;
			case 1538239:
				if (code.equals(STRINGS[42])) {
					path = new GeneralPath();
					path.moveTo(tx2, y);
					path.lineTo(right, y);
					path.lineTo(right, ry2);
					path.lineTo(tx2, y);
					path.closePath();
				}
				break;
			case 1539136:
				if (code.equals(STRINGS[68])) {
					path = new GeneralPath();
					path.moveTo(x, ly2);
					path.lineTo(x, ly1);
					path.lineTo(right, ry1);
					path.lineTo(right, ry2);
					path.lineTo(x, ly2);
					path.closePath();
				}
				break;
			case 1539137:
				if (code.equals(STRINGS[78])) {
					path = new GeneralPath();
					path.moveTo(x, ly2);
					path.lineTo(x, bottom);
					path.lineTo(bx1, bottom);
					path.lineTo(right, ry1);
					path.lineTo(right, ry2);
					path.lineTo(x, ly2);
					path.closePath();
				}
				break;
			case 1539138:
				if (code.equals(STRINGS[82])) {
					path = new GeneralPath();
					path.moveTo(bx2, bottom);
					path.lineTo(bx1, bottom);
					path.lineTo(right, ry1);
					path.lineTo(right, ry2);
					path.lineTo(bx2, bottom);
					path.closePath();
				}
				break;
			case 1539167:
				if (code.equals(STRINGS[64])) {
					path = new GeneralPath();
					path.moveTo(x, ly2);
					path.lineTo(x, ly1);
					path.lineTo(bx1, bottom);
					path.lineTo(right, bottom);
					path.lineTo(right, ry2);
					path.lineTo(x, ly2);
					path.closePath();
				}
				break;
			case 1539168:
				if (code.equals(STRINGS[19])) {
					path = new GeneralPath();
					path.moveTo(x, ly2);
					path.lineTo(x, bottom);
					path.lineTo(right, bottom);
					path.lineTo(right, ry2);
					path.lineTo(x, ly2);
					path.closePath();
				}
				break;
			case 1539169:
				if (code.equals(STRINGS[10])) {
					path = new GeneralPath();
					path.moveTo(bx2, bottom);
					path.lineTo(right, bottom);
					path.lineTo(right, ry2);
					path.lineTo(bx2, bottom);
					path.closePath();
				}
				break;
			case 1539198:
				if (code.equals(STRINGS[61])) {
					path = new GeneralPath();
					path.moveTo(x, ly2);
					path.lineTo(x, ly1);
					path.lineTo(bx1, bottom);
					path.lineTo(bx2, bottom);
					path.lineTo(x, ly2);
					path.closePath();
				}
				break;
			case 1539199:
				if (code.equals(STRINGS[52])) {
					path = new GeneralPath();
					path.moveTo(x, ly2);
					path.lineTo(x, bottom);
					path.lineTo(bx2, bottom);
					path.lineTo(x, ly2);
					path.closePath();
				}
				break;
			default:
				break;
		}
		
		if (path == null) {
			System.out.println(STRINGS[49] + code);
			return;
		}
		
		g2.fill(path);
	}
}
