/*
 * Plain holder whose public fields are read and written directly; displayOptions starts null and
 * the numbers start at zero.
 */
import java.util.Hashtable;

/** What a spectrum file's report tells of its recording: the time range and the level it was taken at, its flag, the three settings and the display options of its window. */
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
    }

    public Hashtable toHashtable() {
        return new Hashtable();
    }
}
