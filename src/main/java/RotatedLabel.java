import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.font.TextAttribute;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.util.Hashtable;

public class RotatedLabel {

	public GeneralPath outline = new GeneralPath();
	public Rectangle bounds;
	public String hAlign, vAlign;
	public double angle;
	public double fontSize;
	public Color color;
	public String fontStyle;
	private String borderStyle;
	private Color borderColor;
	private int dashStyle; 			// 0 = solid, 1 = short, 2 = dotted, 3 = dashed
	private int strokeWidth;
	public String fillStyle;
	public Color fillColor;	 	// background
	private boolean superscript;
	private boolean subscript;				// true - use subscript.  false - leave on baseline.
	private Hashtable attributes;
	public Font font;
	private String fontFamily;
	public float textWidth, textHeight;
	public float maxX = 10000, maxY = 10000;
	public float currentX; 
	public boolean drawn = false;

	public void draw(String text, Point location, Graphics2D g,
			boolean debug) {

		drawn = false;
		textWidth = maxX + 1;
		textHeight = maxY + 1;
		currentX = (float) fontSize;
		// Shrink the font until the text fits; give up once the size drops below 8
		while (textWidth > maxX || textHeight > maxY) {
			applyFont(g, text, currentX);
			if (currentX < 8)
				return;
			currentX -= 1;
		}

		if (angle != 0) {
			AffineTransform rotation = AffineTransform.getRotateInstance(-Math.toRadians(angle));
			attributes.put(TextAttribute.TRANSFORM, rotation);
		}
		// Looked up for its side effects only; the value is not used
		SettingsUtil.getDouble(attributes, strings[7], -99.0).doubleValue();
		g.setFont(new Font(attributes));

		float lineWidth = this.strokeWidth + 1;

		String s = text;
		Point newLocation = location;

		// Special hAlignments require shifting the starting point
		if (hAlign.equals(strings[10])) {
			newLocation = PathGeometry.offsetPoint(location, angle, -textWidth);
		} else if (hAlign.equals(strings[4])) {
			newLocation = PathGeometry.offsetPoint(location, angle,
					-textWidth / 2);
		}

		// Special vAlignments require shifting the starting point
		if (vAlign.equals(strings[4])) {
			newLocation = PathGeometry.offsetPoint(newLocation, angle - 90,
					-textHeight / 2);
		} else if (vAlign.equals(strings[13])) {
			newLocation = PathGeometry
					.offsetPoint(newLocation, angle - 90, -textHeight);
		}

		Point a = newLocation;
		Point b = PathGeometry.offsetPoint(a, angle, textWidth);
		Point c = PathGeometry.offsetPoint(a, angle - 90, textHeight);
		Point d = PathGeometry.offsetPoint(c, angle, textWidth);

		// Make sure that "a" is the lower of the two left points
		if (a.y <= c.y) {
			Point temp = a;
			a = c;
			c = temp;
		}
		// Make sure that "b" is the lower of the two right points
		if (b.y <= d.y) {
			Point temp = b;
			b = d;
			d = temp;
		}

		double sh = 2; // shadow
		outline.reset();
		outline.moveTo((float) a.x - sh, (float) a.y + sh);
		outline.lineTo((float) b.x + sh, (float) b.y + sh);
		outline.lineTo((float) d.x + sh, (float) d.y);
		outline.lineTo((float) c.x - sh, (float) c.y);
		outline.lineTo((float) a.x - sh, (float) a.y + sh);
		outline.closePath();

		// Draw background
		if (fillStyle.equals(strings[1])) {
			g.setPaint(fillColor);
			g.fill(outline);
		}

		// Draw text
		g.setPaint(this.color);
		g.drawString(s, a.x, a.y);

		// Create border
		if (borderStyle.equals(strings[1])) {

			g.setPaint(borderColor);
			
			BasicStroke stroke;
			if (dashStyle == 1) { // short
				stroke = new BasicStroke(lineWidth, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, lineWidth, new float[] { 10, 3 }, 0);
			} else if (dashStyle == 2) { // dotted
				stroke = new BasicStroke(lineWidth, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, lineWidth, new float[] { 3, 3 }, 0);
			} else if (dashStyle == 3){ // dashed
				stroke = new BasicStroke(lineWidth, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, lineWidth, new float[] { 10, 3, 3, 10 }, 0);
			} else { // solid
				stroke = new BasicStroke(lineWidth);
			}
			g.setStroke(stroke);
			g.draw(outline);
		}

		if (debug) {
			g.setPaint(Color.gray);
			g.setStroke(new BasicStroke(1));
			g.draw(outline);

			g.setColor(Color.black);
			g.fill(new Rectangle2D.Double(a.x - 3, a.y - 3, 6, 6));
			g.fill(new Rectangle2D.Double(b.x - 3, b.y - 3, 6, 6));
			g.fill(new Rectangle2D.Double(c.x - 3, c.y - 3, 6, 6));
			g.fill(new Rectangle2D.Double(d.x - 3, d.y - 3, 6, 6));
		}

		g.setStroke(new BasicStroke());
		g.setPaint(Color.BLACK);
		this.bounds = new Rectangle((int) Math.min(a.x, c.x), (int) Math.min(
				c.y, d.y), (int) textWidth, (int) textHeight);
		drawn = true;

	}

	public void loadProperties(Hashtable base) {
		this.hAlign = SettingsUtil.getString(base, strings[22], strings[11]);
		this.vAlign = SettingsUtil.getString(base, strings[15], strings[4]);
		this.angle = SettingsUtil.getDouble(base, strings[29], 0.0);
		this.fontFamily = SettingsUtil.getString(base, strings[2],
				strings[0]);
		this.fontSize = SettingsUtil.getDouble(base, strings[32], 12.0);
		this.color = SettingsUtil.getColor(base, strings[19], Color.BLACK);
		if (SettingsUtil.getString(base, strings[25],
				strings[23]).equals(strings[8]))
			this.color = Color.BLACK;
		this.fontStyle = SettingsUtil.getString(base, strings[27], strings[30]);

		this.borderStyle = SettingsUtil.getString(base, strings[5], strings[28]);
		this.dashStyle = SettingsUtil.getInt(base, strings[3], 0);
		this.borderColor = SettingsUtil.getColor(base, strings[6], Color.BLACK);
		this.strokeWidth = SettingsUtil.getInt(base, strings[24], 0);

		this.fillStyle = SettingsUtil.getString(base, strings[18], strings[17]);
		this.fillColor = SettingsUtil.getColor(base, strings[9], Color.WHITE);

		this.superscript = SettingsUtil.getBoolean(base, strings[12], false);
		this.subscript = SettingsUtil.getBoolean(base, strings[14], false);
	}

	private void applyFont(Graphics2D g, String text, float size) {
		attributes = new Hashtable();

		attributes.put(TextAttribute.FAMILY, this.fontFamily);

		if (this.fontStyle.equals(strings[26]) || this.fontStyle.equals(strings[31]))
			attributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);

		if (this.fontStyle.equals(strings[21]) || this.fontStyle.equals(strings[20]))
			attributes.put(TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE);

		if (this.fontStyle.equals(strings[16])) {
			attributes.put(TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);
			attributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_REGULAR);
		}

		attributes.put(TextAttribute.SIZE, size);

		if (this.superscript)
			attributes.put(TextAttribute.SUPERSCRIPT,
					TextAttribute.SUPERSCRIPT_SUPER);
		else if (this.subscript)
			attributes.put(TextAttribute.SUPERSCRIPT,
					TextAttribute.SUPERSCRIPT_SUB);

		this.font = new Font(attributes);
		g.setFont(this.font);
		FontRenderContext frc = g.getFontRenderContext();
		LineMetrics metrics = font.getLineMetrics(text, frc);
		frc = g.getFontRenderContext();
		metrics = font.getLineMetrics(text, frc);
		this.textHeight = metrics.getAscent() + metrics.getDescent()
				+ metrics.getLeading();
		textWidth = (float) this.font.getStringBounds(text, frc).getWidth();
	}

	private static final String[] strings;
	// Decodes the packed string table: length-prefixed chunks, each XOR-masked
	static {
		String[] decoded = new String[33];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u0005';
		int position = -1;
		int mask = 100;
		boolean secondBlock = false;
		while (packedLength > 0) {
			position++;
			char[] chars = packed.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do {
				int key;
				switch (index % 7) {
				case 0:
					key = 124;
					break;
				case 1:
					key = 81;
					break;
				case 2:
					key = 103;
					break;
				case 3:
					key = 93;
					break;
				case 4:
					key = 114;
					break;
				case 5:
					key = 10;
					break;
				default:
					key = 120;
					break;
				}
				chars[index] = (char) (chars[index] ^ (mask ^ key));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			position += chunkLength;
			if (position < packedLength) {
				chunkLength = packed.charAt(position);
				continue;
			}
			if (secondBlock)
				break;
			packed = "";
			packedLength = "".length();
			chunkLength = '\u000b';
			position = -1;
			mask = 2;
			secondBlock = true;
		}
		strings = decoded;
	}
}
