import java.util.Date;
import java.util.Hashtable;

public class SignalAnalyzer {

    CurveModel source;
    public LookupCurve rateProfile;
    public boolean enabled = false;
    public FilterSettings2 filter;
    public double tolerance = 0.001;
    public double[] primarySignal;
    public double[] secondarySignal;
    public double[] tertiarySignal;
    public double[] referenceSignal;
    public double[] history;
    public double startValue = 0.0;
    public double scale = 1.0;
    public double totalWeight = 0.0;
    public int maxLength = 0;
    int primaryWindow = 100;
    int secondaryWindow = 25;
    int tertiaryWindow = 100;
    int maxSamples = 9999;
    int minIndex = 0;
    int maxIndex = 100;
    public double gain = 1.0;
    String label = SignalSmoother2.defaults[0];
    public double lowerLimit = AppConfig.noValue;
    public double upperLimit = AppConfig.noValue;
    SignalSettings model;

    public SignalAnalyzer(CurveModel curve) {

        this.source = curve;
        this.history = this.source.products;
        this.model = this.source.input;
		this.rateProfile = this.source.fitter;
        this.tolerance = this.source.gridStep;
        try {
			this.initialize();
		} catch (Exception ex) {
		}
    }

    private void initialize() {
    }

    public void loadSettings(Hashtable settings) {
        this.enabled = SettingsUtil.getBoolean(settings, strings[19], Boolean.valueOf(false));
        Hashtable filterSettings = SettingsUtil.getTable(settings, strings[24], new Hashtable());
        
		this.filter = new FilterSettings2();
        
        filterSettings.put(strings[45], this.tolerance);
        
        this.filter.load(filterSettings);
        this.filter.computeFilter();
        this.primaryWindow = SettingsUtil.getInt(settings, strings[30], Integer.valueOf(100));
        this.secondaryWindow = SettingsUtil.getInt(settings, strings[7], Integer.valueOf(25));
        this.tertiaryWindow = SettingsUtil.getInt(settings, strings[27], Integer.valueOf(150));
        this.maxSamples = SettingsUtil.getInt(settings, strings[50], Integer.valueOf(10000));
        
        this.minIndex = SettingsUtil.getInt(settings, strings[31], Integer.valueOf(-99));
        this.maxIndex = SettingsUtil.getInt(settings, strings[39], Integer.valueOf(-99));
        
        int lowerBound = (int) (1000.0D * AppConfig.deviceList.timeWindow.getBound(false));
        int upperBound = (int) (1000.0D * AppConfig.deviceList.timeWindow.getBound(true));
        
        if ((this.minIndex < 0) || (this.maxIndex < 0)) {
            this.minIndex = (lowerBound + 1);
            this.maxIndex = (upperBound - 1);
        }
        
        this.gain = SettingsUtil.getDouble(settings, strings[14], Double.valueOf(1.0D));
        this.label = SettingsUtil.getString(settings, strings[4], SignalSmoother2.defaults[0]);
    }

    public Hashtable save() {
        Hashtable settings = new Hashtable();
        Hashtable filterSettings = this.filter.toSettings();
        
        if (filterSettings != null) {
            settings.put(strings[1], filterSettings);
        }
        settings.put(strings[12], Boolean.valueOf(this.enabled));
        settings.put(strings[10], Integer.valueOf(this.primaryWindow));
        settings.put(strings[42], Integer.valueOf(this.secondaryWindow));
        settings.put(strings[11], Integer.valueOf(this.tertiaryWindow));
        settings.put(strings[21], Integer.valueOf(this.maxSamples));
        settings.put(strings[8], Integer.valueOf(this.minIndex));
        settings.put(strings[46], Integer.valueOf(this.maxIndex));
        settings.put(strings[41], Double.valueOf(this.gain));
        settings.put(strings[43], this.label);
        return settings;
    }

    public void computeSignals() {
        this.primarySignal = filter(this.source.times);
        this.secondarySignal = filter(this.source.means);
        this.tertiarySignal = filter(this.source.deviations);
        this.referenceSignal = filter(this.source.upperBounds);
        
        double referenceSum = MathUtil.sumRange(this.referenceSignal, 0, this.primarySignal.length - 1);
        
        double primarySum = MathUtil.sum(this.primarySignal);
        MathUtil.scale(this.primarySignal, referenceSum / primarySum);
        
        this.totalWeight = referenceSum;
        this.maxLength = Math.max(this.primarySignal.length, this.secondarySignal.length);
        this.maxLength = Math.max(this.maxLength, this.tertiarySignal.length);
        this.maxLength = Math.max(this.maxLength, this.referenceSignal.length);
        
        SignalSmoother2 smoother = new SignalSmoother2();
        Hashtable table = new Hashtable();
        table.put(strings[32], 650);
        table.put(strings[40], 700);
        table.put(strings[44], 30);
        table.put(strings[3], 700);
        table.put(strings[38], 1800);
        table.put(strings[51], 1800);
        table.put(strings[2], 10);
        
        smoother.configure(table);
        double[] smoothed = smoother.filter(this.referenceSignal);
        new AdaptiveFilter(this.tolerance).filterSignal(smoothed, this.referenceSignal);
    }

    public double[] filter(double[] data) {
        double[] result = null;
        int i = 0;
        
        if (data == null) {
            return null;
        }
        if (this.enabled) {
            result = data;
        } else {
            double[] buffer = new double[AppConfig.connectTimeout];
            
            for (i = 0; i < data.length; i++) {
                buffer[i] = data[i];
            }
            i = data.length - 1;
            convolve(buffer, i);
            
            result = new double[data.length];
            
            for (i = 0; i < data.length; i++) {
                result[i] = buffer[i];
            }
        }
        return result;
    }

    // Applies the filter coefficients to data[0..length] in place.
    private void convolve(double[] data, int length) {
        int i = 0;
        int j = 0;
        double[] buffer = new double[data.length];
        
        int count = 0;
        
        int capacity = this.filter.coefficients.length;
        int offset = capacity - count;
        int termLimit = this.filter.coefficients.length / 2 + 1;
        
        if (this.filter.zeroPhase) {
            termLimit = 0;
        }
        
        for (i = count; i <= length; i++) {
            buffer[(i + offset - count)] = data[i];
        }
        
        int position = offset + 1 + termLimit - 1;
        for (i = count; i <= length; i++) {
            data[i] = 0.0D;
            
            for (j = 0; j < capacity; j++) {
                data[i] += this.filter.coefficients[j] * buffer[(position - j - 1)];
            }
            position++;
        }
    }

    public String buildLabel(int signal) {
        String text = "";
        
        if (signal == 0) {
            text = strings[33];
        } else if (signal == 1) {
            text = strings[23];
        } else if (signal == 2) {
            text = strings[47];
        } else if (signal == 3) {
            text = strings[28];
        }
        text = text + strings[18] + AppConfig.title + strings[17] + AppConfig.dateFormat.format(new Date());
        
        Hashtable firstFile = (Hashtable) AppConfig.deviceList.files.firstElement();
        String filePath = SettingsUtil.getString(firstFile, strings[34], "");
        
        String fileName = FileUtils.getFileName(filePath);
        
        text = text + strings[15] + AppConfig.deviceList.name + strings[5] + fileName;
        if (signal != 0) {
            text = text + strings[0] + strings[25] + buildDetails();
        } else {
            double action = SettingsUtil.getDouble(AppConfig.deviceList.timeWindow.properties, strings[26], Double.valueOf(0.0D));
            if (action > 0.0D) {
                text = text + strings[0] + strings[6] + SettingsUtil.format(action, 3) + strings[35];
            }
        }
        if (this.enabled) {
            text = text + strings[0] + strings[9];
        } else {
            text = text + strings[0] + strings[49] + this.filter.describe();
        }
        
        text = text + strings[0] + strings[13] + this.model.toDetailedSummary();
        if (AppConfig.deviceList.includeCurveInfo()) {
            text = text + strings[0] + strings[36] + AppConfig.deviceList.formatCurveInfo(this.rateProfile, false);
        }
        if (AppConfig.deviceList.includeCurveDetails()) {
            text = text + strings[0] + strings[16] + AppConfig.deviceList.formatCurveDetails(this.rateProfile);
        }
        return text;
    }

    public String buildDetails() {
        String details = "";
        
        double d1 = SettingsUtil.getDouble(AppConfig.deviceList.timeWindow.properties, strings[48], Double.valueOf(0.0D));
        boolean bool = SettingsUtil.getBoolean(AppConfig.deviceList.timeWindow.properties, strings[20], Boolean.valueOf(false));
        double d2 = SettingsUtil.getDouble(AppConfig.deviceList.timeWindow.properties, strings[37], Double.valueOf(0.0D));
        if (bool) {
            details = details + strings[52] + SettingsUtil.format(d2, 1);
        } else {
            details = details + strings[29];
        }
        if (d1 > 0.0D) {
            details = details + strings[53] + SettingsUtil.format(d1, 3) + strings[22];
        }
        return details;
    }

    private static final String[] strings;

    // Decodes the encoded string table: two segments of length-prefixed parts, each XOR-masked.
    static {
        String[] strs = new String[54];
        int count = 0;
        String encoded = "";
        int encodedLength = encoded.length();
        char partLength = '\u0004';
        int position = -1;
        int key = 107;
        boolean firstSegment = true;
        while (encodedLength > 0) {
            position++;
            char[] chars = encoded.substring(position, position + partLength).toCharArray();
            int k = 0;
            do {
                int mask;
                switch (k % 7) {
                    case 0:
                        mask = 108;
                        break;
                    case 1:
                        mask = 42;
                        break;
                    case 2:
                        mask = 26;
                        break;
                    case 3:
                        mask = 10;
                        break;
                    case 4:
                        mask = 55;
                        break;
                    case 5:
                        mask = 17;
                        break;
                    default:
                        mask = 101;
                        break;
                }
                chars[k] = (char) (chars[k] ^ (key ^ mask));
                k++;
            } while (k < chars.length);
            strs[count++] = new String(chars).intern();
            if ((position += partLength) < encodedLength) {
                partLength = encoded.charAt(position);
                continue;
            }
            if (!firstSegment) {
                break;
            }
            encoded = "";
            encodedLength = encoded.length();
            partLength = ')';
            position = -1;
            key = 43;
            firstSegment = false;
        }
        strings = strs;
    }

    /** The largest magnitude of the four filtered signals. */
    public double maxValue() {
        double max = 0.0;
        double[][] signals = { primarySignal, secondarySignal, tertiarySignal, referenceSignal };
        for (int i = 0; i < signals.length; i++) {
            if (signals[i] == null) {
                continue;
            }
            for (int j = 0; j < signals[i].length; j++) {
                max = Math.max(max, Math.abs(signals[i][j]));
            }
        }
        return max;
    }

    public String getLabel() {
        return label;
    }
}
