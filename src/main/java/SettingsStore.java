/*
 * Holds the open project's raw table and many per-view settings tables, mostly as public fields
 * that other code reads and sets directly. load keeps the table, passes it to each loader under
 * AppConfig.deviceList, and then builds one SignalSettings shared by five device fields.
 * prepareForSave goes the other way and merges each loader's saved values into a table. Values are
 * converted between storedUnit, set from unitSystem in the constructor, and the unit asked for.
 * The named entries live in the global AppConfig.settingsTable, which is created on the first add
 * and set back to null when its last entry is removed.
 */
import java.util.Hashtable;
import java.util.Vector;

/** The open project: its data table, the groups of entries it shows, its unit system and the settings tables of its views. */
public class SettingsStore {

    public static double minZoom = 0.1;

    public Hashtable data;
    public Vector groups;

    public String unitSystem;
    String storedUnit;
    public Hashtable units;

    public double minimum;
    public double maximum;
    public double step;

    public int headerHeight;

    public Hashtable properties;
    public Hashtable settings;
    public Hashtable options;
    public Hashtable defaults;
    public Hashtable labels;
    public Hashtable axisSettings;
    public Hashtable axisProperties;
    public Hashtable seriesSettings;
    public Hashtable chartSettings;
    public Hashtable treeSettings;
    public Hashtable deviceSettings;
    public Hashtable channelOptions;
    public Hashtable itemSettings;
    public Hashtable imageSettings;
    public Hashtable ranges;
    public Hashtable scaleValues;
    public Hashtable analysisSets;
    public Hashtable eventPatterns;
    public Vector savedNames;
    Vector formulas;

    public ProfileCatalog correlation;
    public ConfigStore defaultUpper;
    public ConfigStore defaultLower;

    public SettingsStore() {
        data = new Hashtable();
        groups = null;
        unitSystem = "";
        // storedUnit is the unit that values are kept in; toDisplay converts from it and
        // fromDisplay converts back to it.
        storedUnit = unitSystem;
        minimum = 0.0;
        maximum = 0.0;
        step = 1.0;
        headerHeight = 120;
        seriesSettings = new Hashtable();
        correlation = new ProfileCatalog();
        // With a single key, the first and last elements are the same, so both defaults refer to
        // one entry; with no keys, both stay null.
        if (correlation.keys != null && correlation.keys.size() > 0) {
            defaultUpper = correlation.getEntry((String) correlation.keys.firstElement());
            defaultLower = correlation.getEntry((String) correlation.keys.lastElement());
        }
    }

    /** Reads the project's table: the device list's settings, its series and its main signal settings are loaded from it. */
    public void load(Hashtable table) {
        // A null table is replaced so that every loader gets a non-null table; a given table is
        // kept as the same object, not copied, so later changes to it show through getData.
        data = (table == null) ? new Hashtable() : table;
        groups = null;
        Config device = AppConfig.deviceList;
        device.chartSettings.load(data);
        device.chartSettings2.loadSettings(data);
        device.chartSettings3.loadSettings(data);
        device.channelSettings.load(data);
        device.plotOptions.load(data);
        device.pageSettings.load(data);
        device.analyzer.loadSettings(data);
        device.encoding = data;
        loadSignal(data);
        device.reloadDevices();
    }

    /** Works the main signal settings out of the table and sets them under each name the windows read them by. */
    public void loadSignal(Hashtable table) {
        SignalSettings signal = new SignalSettings();
        signal.load(table);
        signal.computeCurves();
        Config device = AppConfig.deviceList;
        // The chained assignment makes all five fields refer to one SignalSettings object, so a
        // change made through any of them is seen through the others.
        device.measurement = device.loaded = device.source = device.context = device.primaryData = signal;
    }

    public Hashtable getData() {
        return data;
    }

    public Hashtable getExportData() {
        return data;
    }

    /** Writes the device list's settings and its main signal settings into the table to be saved. */
    public void prepareForSave(Hashtable table) {
        Config device = AppConfig.deviceList;
        // putAll runs in this order, so when two sources write the same key the later one wins,
        // and the measurement settings have the last word.
        table.putAll(device.chartSettings.save());
        table.putAll(device.chartSettings2.saveSettings());
        table.putAll(device.chartSettings3.saveSettings());
        table.putAll(device.channelSettings.toHashtable());
        table.putAll(device.plotOptions.save());
        table.putAll(device.pageSettings.toHashtable());
        table.putAll(device.measurement.save());
    }

    public void markSaved() {
        AppConfig.modified = false;
    }

    public Hashtable extract(String name, String newName) {
        Hashtable part = new Hashtable();
        // The result holds at most one entry: it is empty when name is null or absent, and the key
        // is renamed only when newName is given, e.g. extract("a", "b") with a=5 gives {b=5}.
        if (name == null) return part;
        Object value = data.get(name);
        if (value != null) part.put(newName == null ? name : newName, value);
        return part;
    }

    public String formatTitle(String caption) {
        // Without a project path the caption comes back unchanged; otherwise the project's file
        // name is appended after the separator.
        if (AppConfig.projectPath == null) return caption;
        return caption + AppConfig.separatorText + FileUtils.getFileName(AppConfig.projectPath);
    }

    public String buildTitle(String caption, SpectrumFile file) {
        String title = AppConfig.title + caption;
        // The file name is appended only when both the file and its name are present.
        if (file != null && file.name != null) title = title + AppConfig.separatorText + file.name;
        return title;
    }

    public String getUnit(String key) {
        // Falls back to unitSystem when units is null, the key is absent, or the value is not
        // text, a number or a boolean.
        return SettingsUtil.getString(units, key, unitSystem);
    }

    public double toDisplay(double value) {
        return toDisplay(value, unitSystem);
    }

    public double fromDisplay(double value) {
        return fromDisplay(value, unitSystem);
    }

    public double toDisplay(double value, String unit) {
        return UnitConverter.convert(value, storedUnit, unit);
    }

    public double fromDisplay(double value, String unit) {
        return UnitConverter.convert(value, unit, storedUnit);
    }

    public double getMinimum() {
        return minimum;
    }

    public double getMaximum() {
        return maximum;
    }

    public double align(double value) {
        // A zero or negative step returns the value unchanged, which avoids dividing by zero.
        // Example: minimum 1, step 0.5, value 2.2 gives 1.2/0.5 = 2.4, rounded to 2, so 1 + 1.0 =
        // 2.0.
        if (step <= 0.0) return value;
        return minimum + Math.round((value - minimum) / step) * step;
    }

    public double getDouble(double defaultValue, String key) {
        // The default comes before the key here; a null properties table, a missing key or
        // unparsable text all give the default.
        return SettingsUtil.getDouble(properties, key, Double.valueOf(defaultValue)).doubleValue();
    }

    public Hashtable getSection(String key) {
        // Null when settings is null, the key is absent, or its value is not a Hashtable.
        return SettingsUtil.getTable(settings, key, (Hashtable) null);
    }

    public Vector getNames() {
        // Keys come in Hashtable enumeration order, and the result is empty when the table is
        // null.
        return SettingsUtil.keys(AppConfig.settingsTable);
    }

    public Vector getEntries(String name) {
        return SettingsUtil.getVector(AppConfig.settingsTable, name, (Vector) null);
    }

    public boolean isEnabled() {
        return AppConfig.settingsTable != null;
    }

    public void addEntry(String name, Hashtable entry) {
        if (name == null || entry == null) return;
        // The global table is created on the first add; an entry of the same name is replaced.
        if (AppConfig.settingsTable == null) AppConfig.settingsTable = new Hashtable();
        AppConfig.settingsTable.put(name, entry);
    }

    public void removeEntry(String name) {
        if (name == null || AppConfig.settingsTable == null) return;
        AppConfig.settingsTable.remove(name);
        // Dropping the emptied table makes isEnabled false again.
        if (AppConfig.settingsTable.size() == 0) AppConfig.settingsTable = null;
    }

    public Hashtable getCollections() {
        return analysisSets;
    }

    public Vector getCollection(String name) {
        // A stored Vector is returned as it is, an Object[] is converted, and anything else gives
        // null.
        return SettingsUtil.getVector(analysisSets, name, (Vector) null);
    }

    public void notifyAnalysisChanged() {
        AppConfig.modified = true;
    }

    public Vector patternNames() {
        return SettingsUtil.keys(eventPatterns);
    }

    public void registerFormula(ScriptFormula formula) {
        if (formula == null) return;
        if (formulas == null) formulas = new Vector();
        for (int i = 0; i < formulas.size(); i++) {
            // The first matching formula is replaced in its place, so its position is kept; a
            // formula with no match is appended.
            if (formula.matches((ScriptFormula) formulas.get(i))) {
                formulas.setElementAt(formula, i);
                return;
            }
        }
        formulas.add(formula);
    }

    public Vector getFormulas(String category) {
        // Returns null, not an empty vector, when there are no formulas, no category, or no match.
        if (formulas == null || category == null) return null;
        Vector found = null;
        for (int i = 0; i < formulas.size(); i++) {
            ScriptFormula formula = (ScriptFormula) formulas.get(i);
            if (category.equals(formula.category)) {
                if (found == null) found = new Vector();
                found.add(formula);
            }
        }
        return found;
    }

    public boolean alternateMode;

    public double maxRange(double spacing, int count) {
        // The range is worked out in the stored unit and then converted, e.g. spacing 0.5 times
        // count 20 gives 10 before conversion.
        return toDisplay(spacing * count);
    }

    /** Edits a copy of the document's entry values in the entry form and keeps it when accepted; true when kept. */
    public boolean editEntries(EntryDialog dialog) {
        // A deep copy is edited, so a cancelled dialog leaves settings untouched; confirmed is
        // read as soon as setVisible returns.
        Hashtable edited = (settings == null) ? new Hashtable() : (Hashtable) SettingsUtil.copy(settings);
        dialog.fillRows(edited);
        dialog.setVisible(true);
        if (!dialog.confirmed) return false;

        // The rows are read into the copy, and only then is it swapped in and the project marked
        // modified.
        dialog.readRows(edited);
        settings = edited;
        AppConfig.modified = true;
        return true;
    }

    /** The stored pattern of the given name; null when there is none. */
    public EventPattern findPattern(String name) {
        Hashtable definition = SettingsUtil.getTable(eventPatterns, name, (Hashtable) null);
        // A null name or a value that is not a table gives null, with no EventPattern created.
        return definition == null ? null : new EventPattern(name, definition);
    }

    public void renameEntry(String oldName, String newName) {
        if (oldName == null || newName == null || AppConfig.settingsTable == null) return;
        // A missing oldName leaves the table unchanged; an existing entry under newName is
        // overwritten.
        Object entry = AppConfig.settingsTable.remove(oldName);
        if (entry != null) AppConfig.settingsTable.put(newName, entry);
    }

    public CurveCalculator calculator = new CurveCalculator();
    public boolean firstOption = true;
    public boolean secondOption = true;
    public boolean thirdOption = false;

    public boolean getFirstOption() {
        return firstOption;
    }

    public boolean getSecondOption() {
        return secondOption;
    }
}
