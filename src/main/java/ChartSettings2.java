import java.awt.Color;
import java.util.Hashtable;
import java.util.Vector;

public class ChartSettings2 {
    public int markerSize = 5;
    public double step = 0.5D;
    public boolean enabled = true;
    public double lowerBound = 5.0D;
    public double upperBound = 8.0D;
    public int primaryColorIndex = 40;
    public int secondaryColorIndex = 40;
    public int tertiaryColorIndex = 0;
    public boolean visible;
    public boolean locked;
    public String title;
    public String label;
    public int duration;
    public boolean reversed;
    public boolean smooth;
    public boolean autoScale;
    public Hashtable distribution;
    public boolean randomize;
    public double tolerance;
    public double exponent;
    public boolean inverted;
    public Vector items;
    public Vector history;
    public Vector layers;
    public Hashtable options;
    public Hashtable properties;
    public double offset;

    public ChartSettings2() {
        this.visible = true;
        this.locked = false;
        this.title = strings[38];
        this.label = strings[19];
        this.duration = 400;
        this.reversed = false;
        this.smooth = false;
        this.autoScale = true;
        this.randomize = false;
        this.tolerance = 1.0E-3D;
        this.exponent = 3.0D;
        this.inverted = false;
        this.offset = AppConfig.noValue;
    }

    public void loadSettings(Hashtable values) {
        this.markerSize = SettingsUtil.getInt(values, strings[42], this.markerSize);
        this.enabled = SettingsUtil.getBoolean(values, strings[16], SettingsUtil.getBoolean(values, strings[68], this.enabled));
        this.step = SettingsUtil.getDouble(values, strings[20], SettingsUtil.getDouble(values, strings[8], this.step));
        this.step = Math.abs(this.step);
        this.lowerBound = SettingsUtil.getDouble(values, strings[0], this.lowerBound);
        this.upperBound = SettingsUtil.getDouble(values, strings[26], this.upperBound);
        this.reversed = SettingsUtil.getBoolean(values, strings[12], this.reversed);
        this.smooth = SettingsUtil.getBoolean(values, strings[17], this.smooth);
        this.autoScale = SettingsUtil.getBoolean(values, strings[3], this.autoScale);
        this.title = SettingsUtil.getString(values, strings[64], this.title);
        this.label = SettingsUtil.getString(values, strings[32], this.label);
        int modifierKey = ProjectTreePanel.getMode();
        this.duration = SettingsUtil.getInt(values, strings[9], this.duration);
        this.primaryColorIndex = SettingsUtil.getInt(values, strings[66], this.primaryColorIndex);
        this.secondaryColorIndex = SettingsUtil.getInt(values, strings[14], this.secondaryColorIndex);
        this.tertiaryColorIndex = SettingsUtil.getInt(values, strings[33], this.tertiaryColorIndex);
        this.visible = SettingsUtil.getBoolean(values, strings[50], this.visible);
        this.locked = SettingsUtil.getBoolean(values, strings[43], this.locked);

        this.distribution = SettingsUtil.getHashtable(values, strings[35], (Hashtable)null);
        if (this.distribution == null) {
            this.distribution = new Hashtable();
            SettingsUtil.putValue(this.distribution, strings[67], SettingsUtil.getDouble(values, strings[29], 0.0D));
            SettingsUtil.putValue(this.distribution, strings[51], SettingsUtil.getDouble(values, strings[52], 1.0D));
            SettingsUtil.putValue(this.distribution, strings[7], SettingsUtil.getDouble(values, strings[15], 0.1D));
            SettingsUtil.putValue(this.distribution, strings[31], 0);
            SettingsUtil.putValue(this.distribution, strings[58], strings[61]);
            SettingsUtil.putValue(this.distribution, strings[18], false);
        }

        this.randomize = SettingsUtil.getBoolean(values, strings[36], this.randomize);
        this.exponent = SettingsUtil.getDouble(values, strings[45], this.exponent);
        this.inverted = SettingsUtil.getBoolean(values, strings[34], this.inverted);

        this.items = SettingsUtil.getVector(values, strings[1], this.items);
        this.layers = SettingsUtil.getVector(values, strings[62], (Vector)null);
        this.options = SettingsUtil.getHashtable(values, strings[27], new Hashtable());
        this.properties = SettingsUtil.getHashtable(values, strings[46], new Hashtable());
        this.offset = SettingsUtil.getDouble(values, strings[53], this.offset);
        this.pruneLayers();
        if (modifierKey != 0) {
            Environment.setFlag(Environment.getFlag());
        }
    }

    private void pruneLayers() {
        if (this.layers == null) {
            return;
        }

        Vector toRemove = new Vector();
        if (this.layers != null) {
            for (int index = 0; index < this.layers.size(); index++) {
                Hashtable layer = (Hashtable)this.layers.get(index);
                if (layer == null) {
                    toRemove.add(index);
                    continue;
                }

                String type = SettingsUtil.getString(layer, strings[54], "");
                if (!type.equals(Config.layerTypes[0]) && !type.equals(Config.layerTypes[1])) {
                    toRemove.add(index);
                }
            }

            // indices were collected in ascending order, so remove from the back
            for (int index = toRemove.size() - 1; index >= 0; index--) {
                this.layers.removeElementAt((Integer)toRemove.get(index));
            }

            if (this.layers.size() == 0) {
                this.layers = null;
            }
        }

        // fall back to a single default layer
        if (this.layers == null) {
            this.layers = new Vector();
            Hashtable defaults = (new FilterSettings2()).toSettings();
            Hashtable entry = new Hashtable();
            SettingsUtil.putValue(entry, strings[49], defaults);
            this.layers.add(entry);
        }
    }

    public void pruneNullLayers() {
        if (this.layers == null) {
            return;
        }

        Vector toRemove = new Vector();
        if (this.layers != null) {
            for (int index = 0; index < this.layers.size(); index++) {
                Hashtable layer = (Hashtable)this.layers.get(index);
                if (layer == null) {
                    toRemove.add(index);
                }
            }

            // indices were collected in ascending order, so remove from the back
            for (int index = toRemove.size() - 1; index >= 0; index--) {
                this.layers.removeElementAt((Integer)toRemove.get(index));
            }

            if (this.layers.size() == 0) {
                this.layers = null;
            }
        }

        // fall back to a single default layer
        if (this.layers == null) {
            this.layers = new Vector();
            Hashtable defaults = (new FilterSettings2()).toSettings();
            Hashtable entry = new Hashtable();
            entry.put(strings[23], defaults);
            this.layers.add(entry);
        }
    }

    public Hashtable saveSettings() {
        Hashtable settings = new Hashtable();
        SettingsUtil.putValue(settings, strings[44], this.markerSize);
        int modifierKey = ProjectTreePanel.getMode();
        SettingsUtil.putValue(settings, strings[13], this.enabled);
        SettingsUtil.putValue(settings, strings[2], this.step);
        SettingsUtil.putValue(settings, strings[55], this.lowerBound);
        SettingsUtil.putValue(settings, strings[41], this.upperBound);
        SettingsUtil.putValue(settings, strings[37], this.title);
        SettingsUtil.putValue(settings, strings[60], this.duration);
        SettingsUtil.putValue(settings, strings[25], this.label);
        SettingsUtil.putValue(settings, strings[22], this.primaryColorIndex);
        SettingsUtil.putValue(settings, strings[10], this.secondaryColorIndex);
        SettingsUtil.putValue(settings, strings[30], this.tertiaryColorIndex);
        SettingsUtil.putValue(settings, strings[59], this.visible);
        SettingsUtil.putValue(settings, strings[28], this.locked);
        if (this.distribution != null) {
            SettingsUtil.putValue(settings, strings[39], this.distribution);
        }

        SettingsUtil.putValue(settings, strings[4], this.randomize);
        SettingsUtil.putValue(settings, strings[56], this.exponent);
        SettingsUtil.putValue(settings, strings[63], this.inverted);
        SettingsUtil.putValue(settings, strings[6], this.reversed);
        SettingsUtil.putValue(settings, strings[65], this.smooth);
        SettingsUtil.putValue(settings, strings[48], this.autoScale);
        if (this.items != null) {
            SettingsUtil.putValue(settings, strings[21], this.items);
        }

        if (this.layers != null) {
            SettingsUtil.putValue(settings, strings[40], this.layers);
        }

        if (this.options != null) {
            SettingsUtil.putValue(settings, strings[11], this.options);
        }

        if (this.properties != null) {
            SettingsUtil.putValue(settings, strings[57], this.properties);
        }

        SettingsUtil.putValue(settings, strings[24], this.offset);
        if (Environment.getFlag()) {
            modifierKey++;
            ProjectTreePanel.setMode(modifierKey);
        }

        return settings;
    }

    public void setLayerAt(Hashtable layer, int index) {
        int modifierMask = ProjectTreePanel.getModeFlag();
        if (index < this.layers.size()) {
            this.layers.setElementAt(layer, index);
            if (modifierMask != 0) {
                return;
            }
        }

        this.layers.add(layer);
    }

    public double getStartWeight() {
        return SettingsUtil.getDouble(this.distribution, strings[29], 0.0D);
    }

    public double getEndWeight() {
        return SettingsUtil.getDouble(this.distribution, strings[52], 1.0D);
    }

    public double getStepWeight() {
        return SettingsUtil.getDouble(this.distribution, strings[5], 1.0D);
    }

    public boolean isSmoothed() {
        return SettingsUtil.getBoolean(this.distribution, strings[47], true);
    }

    public Color getPrimaryColor() {
        return SwingColors.palette[this.primaryColorIndex];
    }

    public Color getSecondaryColor() {
        return SwingColors.palette[this.secondaryColorIndex];
    }

    public Color getTertiaryColor() {
        return SwingColors.palette[this.tertiaryColorIndex];
    }

    private static final String[] strings;

    static {
        String[] decoded = new String[69];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char segmentLength = '\t';
        int position = -1;
        int seed = 36;
        boolean secondPart = false;

        // each segment is prefixed by its length; two packed blocks with different seeds
        while (packedLength > 0) {
            position++;
            decoded[count++] = decode(packed.substring(position, position + segmentLength), seed);
            if ((position += segmentLength) < packedLength) {
                segmentLength = packed.charAt(position);
                continue;
            }

            if (secondPart) {
                break;
            }

            packed = "";
            packedLength = "".length();
            segmentLength = '\u0005';
            position = -1;
            seed = 28;
            secondPart = true;
        }

        strings = decoded;
    }

    private static String decode(String segment, int seed) {
        char[] chars = segment.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 77;
                    break;
                case 1:
                    mask = 6;
                    break;
                case 2:
                    mask = 68;
                    break;
                case 3:
                    mask = 67;
                    break;
                case 4:
                    mask = 10;
                    break;
                case 5:
                    mask = 62;
                    break;
                default:
                    mask = 95;
                    break;
            }

            chars[index] = (char)(chars[index] ^ (seed ^ mask));
        }

        return new String(chars).intern();
    }

    /** The graph dialog's state: its data changed since the last load, its series view shows details, its tool bar toggle (the series handles) is on. */
    public boolean dirty = false;
    public boolean detailMode = false;
    public boolean graphToggle = false;
}
