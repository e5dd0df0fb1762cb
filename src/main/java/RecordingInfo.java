import java.util.Hashtable;

/** What a spectrum file's report tells of its recording: the time range and the level it was taken at, its flag, the three settings and the display options of its window, loaded from and saved to a Hashtable. */
public class RecordingInfo {

    public int rangeStart;
    public int rangeEnd;
    public int level;
    public boolean flagEnabled;
    public int primarySetting;
    public int secondarySetting;
    public int tertiarySetting;
    public Hashtable displayOptions;

    public void load(Hashtable table) {
        rangeStart = SettingsUtil.getInt(table, "rangeStart", rangeStart);
        rangeEnd = SettingsUtil.getInt(table, "rangeEnd", rangeEnd);
        level = SettingsUtil.getInt(table, "level", level);
        flagEnabled = SettingsUtil.getBoolean(table, "flagEnabled", flagEnabled);
        primarySetting = SettingsUtil.getInt(table, "primarySetting", primarySetting);
        secondarySetting = SettingsUtil.getInt(table, "secondarySetting", secondarySetting);
        tertiarySetting = SettingsUtil.getInt(table, "tertiarySetting", tertiarySetting);
        displayOptions = SettingsUtil.getTable(table, "displayOptions", displayOptions);
    }

    public Hashtable toHashtable() {
        Hashtable table = new Hashtable();
        table.put("rangeStart", Integer.valueOf(rangeStart));
        table.put("rangeEnd", Integer.valueOf(rangeEnd));
        table.put("level", Integer.valueOf(level));
        table.put("flagEnabled", Boolean.valueOf(flagEnabled));
        table.put("primarySetting", Integer.valueOf(primarySetting));
        table.put("secondarySetting", Integer.valueOf(secondarySetting));
        table.put("tertiarySetting", Integer.valueOf(tertiarySetting));
        if (displayOptions != null) table.put("displayOptions", displayOptions);
        return table;
    }
}
