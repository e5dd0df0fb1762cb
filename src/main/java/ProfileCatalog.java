import java.awt.Color;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public class ProfileCatalog {
    public Vector keys;
    Hashtable entriesByName;
    String fallbackFileName;
    String fileName;
    static final String[] stringTable;

    public ProfileCatalog() {
        fallbackFileName = stringTable[24];
        fileName = stringTable[0];
        try {
            load();
            return;
        } catch (Exception e) {
            return;
        }
    }

    private void load() {
        String disabledFeatures = ConfigStore.getFlag();
        Vector defaults = createDefaults();
        entriesByName = new Hashtable();
        int i = 0;
        // without the flag the first element is read before the bounds check
        while (i < defaults.size() || (i == 0 && disabledFeatures == null)) {
            Hashtable defaultMap = (Hashtable)defaults.get(i);
            ConfigStore defaultView = new ConfigStore();
            defaultView.load(defaultMap);
            defaultView.userDefined = false;
            entriesByName.put(defaultView.name, defaultView);
            i++;
        }
        Vector user = null;
        try {
            user = TextDataFile.readList(SettingsUtil.directoryPath(AppConfig.dataPath) + "" + fileName);
        } catch (Exception e) {
            user = null;
        }
        if (user == null) {
            try {
                user = TextDataFile.readList(SettingsUtil.directoryPath(AppConfig.dataPath) + "" + fallbackFileName);
            } catch (Exception e) {
                user = null;
            }
        }
        Vector defaultNames = SettingsUtil.keys(entriesByName);
        if (user != null) {
            int j = 0;
            while (j < user.size() || (j == 0 && disabledFeatures == null)) {
                Hashtable userMap = (Hashtable)user.get(j);
                ConfigStore userView = new ConfigStore();
                userView.load(userMap);
                if (!defaultNames.contains(userView.name)) {
                    userView.userDefined = true;
                    entriesByName.put(userView.name, userView);
                }
                j++;
            }
        }
        keys = SettingsUtil.keys(entriesByName);
        keys = SettingsUtil.sort(keys);
    }

    private Vector collectUserEntries() {
        Vector output = null;
        String disabledFeatures = ConfigStore.getFlag();
        Vector keyCopy = SettingsUtil.keys(entriesByName);
        int i = 0;
        while (true) {
            Object item;
            if (i < keyCopy.size()) {
                item = keyCopy.get(i);
            } else {
                // without the flag the result itself is taken as the next key
                item = output;
                if (disabledFeatures != null) {
                    return output;
                }
            }
            String k = (String)item;
            ConfigStore c = (ConfigStore)entriesByName.get(k);
            if (c.userDefined) {
                if (output == null) {
                    output = new Vector();
                }
                output.add(c.toHashtable());
            }
            i++;
        }
    }

    public ConfigStore getEntry(String key) {
        try {
            return (ConfigStore)entriesByName.get(key);
        } catch (Exception e) {
            return null;
        }
    }

    public Hashtable getEntryMap(String key) {
        ConfigStore c = getEntry(key);
        if (c != null) {
            return c.toHashtable();
        }
        return null;
    }

    public boolean isActive(String key) {
        ConfigStore c = getEntry(key);
        if (c == null) {
            return false;
        }
        return c.userDefined;
    }

    public Vector getEntries() {
        String disabledFeatures = ConfigStore.getFlag();
        if (keys == null) {
            return null;
        }
        Vector results = new Vector();
        int i = 0;
        while (true) {
            Object item;
            if (i < keys.size() || (i == 0 && disabledFeatures == null)) {
                item = keys.get(i);
            } else {
                // without the flag the result itself is taken as the next key
                item = results;
                if (disabledFeatures != null) {
                    return results;
                }
            }
            String k = (String) item;
            ConfigStore s = getEntry(k);
            if (s != null) {
                results.add(s);
            }
            i++;
        }
    }

    public void addEntries(Hashtable entries) {
        String disabledFeatures = ConfigStore.getFlag();
        if (entries == null) {
            return;
        }
        Vector keysCollected = SettingsUtil.keys(entries);
        int i = 0;
        while (i < keysCollected.size() || (i == 0 && disabledFeatures == null)) {
            String k = (String)keysCollected.get(i);
            if (!keys.contains(k)) {
                Hashtable recMap = SettingsUtil.getHashtable(entries, k, (Hashtable) null);
                if (recMap != null) {
                    addEntry(recMap);
                }
            }
            i++;
        }
    }

    public void addEntry(Hashtable newEntry) {
        String compare = SettingsUtil.getString(newEntry, stringTable[12], (String)null);
        ConfigStore c = new ConfigStore();
        c.load(newEntry);
        entriesByName.put(compare, c);
        keys = SettingsUtil.keys(entriesByName);
        keys = SettingsUtil.sort(keys);
    }

    public void save() {
        Vector userSpecific = collectUserEntries();
        if (userSpecific == null) {
            try {
                FileUtils.deleteIfExists(SettingsUtil.directoryPath(AppConfig.dataPath) + "" + fileName);
            } catch (Exception e) {
                return;
            }
        }
        writeFile(userSpecific);
    }

    private void writeFile(Vector records) {
        try {
            if (records == null) {
                return;
            }
            FileWriter fw = new FileWriter(SettingsUtil.directoryPath(AppConfig.dataPath) + "" + fileName);
            BufferedWriter writer = new BufferedWriter(fw);
            writer.write(stringTable[9] + AppConfig.encoding);
            TextDataFile.writeObject(writer, records);
            writer.close();
        } catch (IOException e) {
        }
    }

    public double interpolate(double altitude, String nearDryKey, String nearSaturatedKey, double fraction) {
        ConfigStore.getFlag();
        if (fraction > 1.0) {
            fraction = 1.0;
        } else if (fraction < 0.0) {
            fraction = 0.0;
        }
        try {
            ConfigStore nearDry = getEntry(nearDryKey);
            ConfigStore nearSaturated = getEntry(nearSaturatedKey);
            double kilo = altitude / 3280.0;
            double partialDry = nearDry.constantTerm + (nearDry.linearTerm * kilo) + (nearDry.quadraticTerm * Math.pow(kilo, 2.0));
            double partialSaturated = nearSaturated.constantTerm
                    + (nearSaturated.linearTerm * kilo)
                    + (nearSaturated.quadraticTerm * Math.pow(kilo, 2.0));
            // mean of the weighted arithmetic and weighted harmonic averages
            return ((1.0 - fraction) * partialDry + fraction * partialSaturated
                            + 1.0 / (((1.0 - fraction) / partialDry) + (fraction / partialSaturated)))
                    * 3280.0
                    / 2.0;
        } catch (Exception e) {
            return AppConfig.noValue;
        }
    }

    private Vector createDefaults() {
        Vector defaults = new Vector();
        Hashtable map = new Hashtable();
        map.put(stringTable[13], stringTable[7]);
        map.put(stringTable[23], -0.867);
        map.put(stringTable[53], 0.770);
        map.put(stringTable[18], 0.0);
        map.put(stringTable[5], 2.55);
        map.put(stringTable[29], 25.0);
        map.put(stringTable[38], 0.204);
        map.put(stringTable[26], 0.265);
        map.put(stringTable[8], new Color(191, 191, 191));
        map.put(stringTable[50], false);
        map.put(stringTable[37], 1);
        defaults.add(map);
        map = new Hashtable();
        map.put(stringTable[12], stringTable[44]);
        map.put(stringTable[33], stringTable[43]);
        map.put(stringTable[21], -0.856);
        map.put(stringTable[2], 0.804);
        map.put(stringTable[48], 0.0);
        map.put(stringTable[1], 2.65);
        map.put(stringTable[42], 40.0);
        map.put(stringTable[27], 0.2);
        map.put(stringTable[45], 0.261);
        map.put(stringTable[51], new Color(255, 255, 0));
        map.put(stringTable[14], true);
        map.put(stringTable[35], 2);
        defaults.add(map);
        map = new Hashtable();
        map.put(stringTable[12], stringTable[15]);
        map.put(stringTable[28], stringTable[41]);
        map.put(stringTable[21], -1.03);
        map.put(stringTable[2], 1.017);
        map.put(stringTable[48], -0.055);
        map.put(stringTable[1], 2.71);
        map.put(stringTable[42], 71.0);
        map.put(stringTable[27], 0.0892);
        map.put(stringTable[45], 0.3444);
        map.put(stringTable[51], new Color(0, 0, 252));
        map.put(stringTable[14], true);
        map.put(stringTable[35], 3);
        defaults.add(map);
        map = new Hashtable();
        map.put(stringTable[12], stringTable[46]);
        map.put(stringTable[21], 0.0);
        map.put(stringTable[2], 0.5774);
        map.put(stringTable[48], 0.0);
        map.put(stringTable[1], 2.16);
        map.put(stringTable[42], 25.0);
        map.put(stringTable[27], 2.16);
        map.put(stringTable[45], 0.0);
        map.put(stringTable[51], new Color(0, 255, 0));
        map.put(stringTable[14], false);
        map.put(stringTable[35], 4);
        defaults.add(map);
        map = new Hashtable();
        map.put(stringTable[12], stringTable[16]);
        map.put(stringTable[28], stringTable[39]);
        map.put(stringTable[21], -0.971);
        map.put(stringTable[2], 0.679);
        map.put(stringTable[48], 0.0);
        map.put(stringTable[1], 2.96);
        map.put(stringTable[42], 52.0);
        map.put(stringTable[27], 0.6);
        map.put(stringTable[45], 0.160);
        map.put(stringTable[51], new Color(173, 132, 255));
        map.put(stringTable[14], false);
        map.put(stringTable[35], 5);
        defaults.add(map);
        map = new Hashtable();
        map.put(stringTable[12], stringTable[6]);
        map.put(stringTable[28], stringTable[3]);
        map.put(stringTable[21], -0.078);
        map.put(stringTable[2], 0.583);
        map.put(stringTable[48], 0.0);
        map.put(stringTable[1], 2.87);
        map.put(stringTable[42], 80.0);
        map.put(stringTable[27], 0.226);
        map.put(stringTable[45], 0.243);
        map.put(stringTable[51], new Color(176, 219, 235));
        map.put(stringTable[14], true);
        map.put(stringTable[35], 6);
        defaults.add(map);
        map = new Hashtable();
        map.put(stringTable[12], stringTable[19]);
        map.put(stringTable[28], stringTable[49]);
        map.put(stringTable[21], 0.0);
        map.put(stringTable[2], 0.502);
        map.put(stringTable[48], 0.0);
        map.put(stringTable[1], 2.35);
        map.put(stringTable[42], 40.0);
        map.put(stringTable[27], 2.35);
        map.put(stringTable[45], 0.0);
        map.put(stringTable[51], new Color(252, 168, 0));
        map.put(stringTable[14], false);
        map.put(stringTable[35], 7);
        defaults.add(map);
        map = new Hashtable();
        map.put(stringTable[12], stringTable[31]);
        map.put(stringTable[28], stringTable[22]);
        map.put(stringTable[21], 0.0);
        map.put(stringTable[2], 0.535);
        map.put(stringTable[48], 0.0);
        map.put(stringTable[1], 2.79);
        map.put(stringTable[42], 25.0);
        map.put(stringTable[27], 2.79);
        map.put(stringTable[45], 0.0);
        map.put(stringTable[51], new Color(178, 237, 59));
        map.put(stringTable[14], false);
        map.put(stringTable[35], 8);
        defaults.add(map);
        map = new Hashtable();
        map.put(stringTable[12], stringTable[25]);
        map.put(stringTable[28], stringTable[47]);
        map.put(stringTable[21], 0.0);
        map.put(stringTable[2], 0.481);
        map.put(stringTable[48], 0.0);
        map.put(stringTable[1], 1.57);
        map.put(stringTable[42], 25.0);
        map.put(stringTable[27], 1.57);
        map.put(stringTable[45], 0.0);
        map.put(stringTable[51], new Color(153, 252, 153));
        map.put(stringTable[14], false);
        map.put(stringTable[35], 9);
        defaults.add(map);
        map = new Hashtable();
        map.put(stringTable[12], stringTable[54]);
        map.put(stringTable[28], stringTable[11]);
        map.put(stringTable[21], 0.0);
        map.put(stringTable[2], 0.562);
        map.put(stringTable[48], 0.0);
        map.put(stringTable[1], 1.86);
        map.put(stringTable[42], 25.0);
        map.put(stringTable[27], 1.86);
        map.put(stringTable[45], 0.0);
        map.put(stringTable[51], new Color(33, 140, 33));
        map.put(stringTable[14], false);
        map.put(stringTable[35], 10);
        defaults.add(map);
        map = new Hashtable();
        map.put(stringTable[12], stringTable[17]);
        map.put(stringTable[28], stringTable[40]);
        map.put(stringTable[21], 0.0);
        map.put(stringTable[2], 0.481);
        map.put(stringTable[48], 0.0);
        map.put(stringTable[1], 1.54);
        map.put(stringTable[42], 25.0);
        map.put(stringTable[27], 1.54);
        map.put(stringTable[45], 0.0);
        map.put(stringTable[51], new Color(64, 179, 143));
        map.put(stringTable[14], false);
        map.put(stringTable[35], 11);
        defaults.add(map);
        map = new Hashtable();
        map.put(stringTable[12], stringTable[34]);
        map.put(stringTable[21], -1.03);
        map.put(stringTable[2], 1.017);
        map.put(stringTable[48], -0.055);
        map.put(stringTable[1], 2.71);
        map.put(stringTable[42], 70.0);
        map.put(stringTable[27], 2.71);
        map.put(stringTable[45], 0.0);
        map.put(stringTable[51], new Color(230, 217, 204));
        map.put(stringTable[14], true);
        map.put(stringTable[35], 12);
        defaults.add(map);
        map = new Hashtable();
        map.put(stringTable[12], stringTable[4]);
        map.put(stringTable[21], -1.214);
        map.put(stringTable[2], 1.542);
        map.put(stringTable[48], -0.232);
        map.put(stringTable[1], 1.2);
        map.put(stringTable[42], 5.0);
        map.put(stringTable[27], 1.2);
        map.put(stringTable[45], 0.0);
        map.put(stringTable[51], new Color(0, 0, 0));
        map.put(stringTable[14], false);
        map.put(stringTable[35], Integer.valueOf(13));
        defaults.add(map);
        map = new Hashtable();
        map.put(stringTable[12], stringTable[32]);
        map.put(stringTable[28], stringTable[30]);
        map.put(stringTable[21], -0.856);
        map.put(stringTable[2], 0.804);
        map.put(stringTable[48], 0.0);
        map.put(stringTable[1], 2.7);
        map.put(stringTable[42], 40.0);
        map.put(stringTable[27], 0.2037735849056604);
        map.put(stringTable[45], 0.261);
        map.put(stringTable[51], new Color(255, 255, 150));
        map.put(stringTable[14], true);
        map.put(stringTable[35], Integer.valueOf(14));
        defaults.add(map);
        map = new Hashtable();
        map.put(stringTable[12], stringTable[36]);
        map.put(stringTable[28], stringTable[52]);
        map.put(stringTable[21], -0.856);
        map.put(stringTable[2], 0.804);
        map.put(stringTable[48], 0.0);
        map.put(stringTable[1], 2.8);
        map.put(stringTable[42], 40.0);
        map.put(stringTable[27], 0.2113207547169811);
        map.put(stringTable[45], 0.261);
        map.put(stringTable[51], new Color(205, 200, 0));
        map.put(stringTable[14], true);
        map.put(stringTable[35], Integer.valueOf(15));
        defaults.add(map);
        map = new Hashtable();
        map.put(stringTable[12], stringTable[20]);
        map.put(stringTable[28], stringTable[10]);
        map.put(stringTable[21], -0.867);
        map.put(stringTable[2], 0.770);
        map.put(stringTable[48], 0.0);
        map.put(stringTable[1], 3.0);
        map.put(stringTable[42], 40.0);
        map.put(stringTable[27], 0.22641509433962267);
        map.put(stringTable[45], 0.261);
        map.put(stringTable[51], new Color(150, 150, 150));
        map.put(stringTable[14], false);
        map.put(stringTable[35], Integer.valueOf(16));
        defaults.add(map);
        return defaults;
    }

    static {
        String[] table = new String[55];
        int slot = 0;
        String chunk = "";
        int limit = chunk.length();
        char chunkMarker = '\r';
        int decodeIndex = -1;
        int mode = 0x1B;
        boolean secondSource = false;
        // each block is prefixed by its length and masked with a rotating XOR key
        while (limit > 0) {
            decodeIndex++;
            char[] buffer = chunk.substring(decodeIndex, decodeIndex + chunkMarker).toCharArray();
            int i = 0;
            do {
                int key;
                switch (i % 7) {
                    case 0: key = 81; break;
                    case 1: key = 72; break;
                    case 2: key = 38; break;
                    case 3: key = 44; break;
                    case 4: key = 21; break;
                    case 5: key = 94; break;
                    default: key = 5; break;
                }
                buffer[i] = (char) (buffer[i] ^ (mode ^ key));
                i++;
            } while (buffer.length > i);
            table[slot++] = new String(buffer).intern();
            decodeIndex += chunkMarker;
            if (decodeIndex < limit) {
                chunkMarker = chunk.charAt(decodeIndex);
                continue;
            }
            if (secondSource) {
                break;
            }
            chunk = "";
            limit = chunk.length();
            chunkMarker = '\u0002';
            decodeIndex = -1;
            mode = 0x3F;
            secondSource = true;
        }
        stringTable = table;
    }
}
