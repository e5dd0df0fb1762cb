/** Device and channel configuration: the choice lists offered for its settings. */
public class Config {

    public static int channelCount = 1;

    public static String[] titles = new String[1];
    public static String[] styleNames = new String[1];
    public static String[] modes = new String[1];
    public static String[] unitChoices = new String[1];
    public static String[] unitDefaults = new String[1];
    public static String[] unitFallbacks = new String[1];
    public static String[] refreshOptions = new String[1];
    public static String[] standardOptions = new String[1];
    public static String[] defaultNames = new String[1];
    public static String[] layerTypes = new String[2];
    public static String[] fieldLabels = new String[1];
    public static String[] fieldNames = new String[1];
    public static String[] fieldKeys = new String[1];

}
