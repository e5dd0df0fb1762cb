/*
 * Reads and writes text files in several layouts: a whole string, doubles one per line, a Vector
 * of strings one per line, and a nested, marker-delimited format for trees of Vector and Hashtable
 * values. On the write side, writeObject picks a writer from the value's runtime class name.
 * writeList and writeTable then recurse into each other, send Double[] and Integer[] to array
 * writers, and hand scalars to writeTyped, which writes a type prefix before the value. On the
 * read side, readTable and readList skip the first line and gather the tokens of every line that
 * starts with '{' into one flat Vector. parseList and parseTable then consume that Vector from the
 * front, and each nested parser removes the tokens it used so its caller carries on after them.
 * All markers, type names and prefixes come from the shared keys array, which is built once.
 */
import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class TextDataFile {
    /**
     * Every marker and type name used by the readers and writers is looked up in this array by a
     * fixed index, so one misplaced index changes how a value is written or recognised.
     */
    private static final String[] keys = decodeKeys();

    // The key table is stored as two packed blocks, each with its own first segment length and mask.
    private static String[] decodeKeys() {
        String packed = "";
        String[] values = new String[61];
        int index = 0;
        int start = 0;
        int segmentLength = 12;
        int mask = 95;
        boolean lastBlock = false;
        // An empty packed block returns the array at once, with all 61 slots left null.
        if (packed.length() == 0) return values;
        // Each pass decodes one entry. After each entry the next character gives the length of the
        // following one, and when a block is used up the state moves to the second block's first
        // length and mask. Finishing the second block returns.
        while (true) {
            String encoded = packed.substring(start, start + segmentLength);
            char[] chars = encoded.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                // Each character is XORed with the block mask combined with a value that repeats
                // every seven positions, so the same stored character decodes differently
                // depending on where it sits.
                chars[i] = (char) (chars[i] ^ (mask ^ switch (i % 7) {
                    case 0 -> 116;
                    case 1 -> 57;
                    case 2 -> 62;
                    case 3 -> 79;
                    case 4 -> 70;
                    case 5 -> 37;
                    default -> 93;
                }));
            }
            // Interning makes equal entries share one String instance.
            values[index++] = new String(chars).intern();
            start += segmentLength;
            if (start < packed.length()) {
                // The character's code is the length itself: a character with code 5 means the
                // next five characters form the next entry.
                segmentLength = packed.charAt(start);
                start++;
                continue;
            }
            if (lastBlock) {
                return values;
            }
            // Switching blocks resets start to 0 and takes the second block's own first length and
            // mask, so the first block's state never leaks into the second.
            packed = "";
            start = 0;
            segmentLength = 10;
            mask = 56;
            lastBlock = true;
        }
    }


    /**
     * Writes the string as the file's whole content, replacing what was there, because FileWriter
     * is opened without append. Any exception is swallowed, so the caller cannot tell that the
     * write failed.
     */
    public static void writeText(String text, String outputPath) {
        try {
            File file = new File(outputPath);
            FileWriter fw = new FileWriter(file);
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write(text);
            bw.close();
            fw.close();
        } catch (final Exception e) {

            return;
        }

    }


    public static void writeMatrix(final double[][] in, final String outputPath) {
        try {
            final File file = new File(outputPath);
            final FileWriter fw = new FileWriter(file);
            final BufferedWriter bw = new BufferedWriter(fw);
            for (int i = 0; i < in.length; i++) {
                for (int j = 0; j < in[i].length; j++) {
                    bw.write(String.valueOf(in[i][j]));
                    bw.newLine();
                }

            }
            bw.close();
            fw.close();
        } catch (final Exception e) {

            return;
        }

    }


    /**
     * Each element goes on its own line through String.valueOf, so 0.5 is written as "0.5".
     * Failures are swallowed as in writeText.
     */
    public static void writeDoubleArray(final double[] in, final String outputPath) {
        try {
            final File file = new File(outputPath);
            final FileWriter fw = new FileWriter(file);
            final BufferedWriter bw = new BufferedWriter(fw);
            for (int i = 0; i < in.length; i++) {
                bw.write(String.valueOf(in[i]));
                bw.newLine();

            }
            bw.close();
            fw.close();
        } catch (final Exception e) {

            return;
        }

    }


    /**
     * Returns true only when every element was written and both streams closed. Any exception
     * returns false, including a ClassCastException from a non-String element or a
     * NullPointerException from a null element.
     */
    public static boolean writeLines(final Vector lines, final String outputPath) {
        try {
            String currentLine = null;

            final File file = new File(outputPath);
            final FileWriter fw = new FileWriter(file);
            final BufferedWriter bw = new BufferedWriter(fw);
            for (int i = 0; i < lines.size(); ++i) {
                currentLine = (String) lines.get(i);
                bw.write(currentLine, 0, currentLine.length());
                bw.newLine();
            }
            bw.close();
            fw.close();
            return true;
        } catch (final Exception e) {

            return false;
        }
    }

    /**
     * Matches the exact class name, so a subclass of Vector or Hashtable falls to the else branch.
     * That branch shows a dialog and closes the caller's writer, so any later write through it
     * throws IOException.
     */
    @SuppressWarnings("unchecked")
    public static void writeObject(final BufferedWriter bw, final Object value) throws IOException {
        final String valueName = value.getClass().getName();
        if (valueName.equals(TextDataFile.keys[19])) {
            writeList(bw, (Vector) value);
        } else if (valueName.equals(TextDataFile.keys[31])) {
            writeTable(bw, (Hashtable) value);

        } else {
            new MessageDialog(TextDataFile.keys[28], 300, 90)
                    .showMessage((TextDataFile.keys[36]) + valueName);
            bw.close();
        }

    }


    @SuppressWarnings("unchecked")
    public static void writeTable(final BufferedWriter bw, final Hashtable table) {
        if (TextDataFile.keys[54] == null) return; // the table's markers are hidden text: without them no table is written
        try {
            // Each table starts on a new line with its opening marker, and the closing marker at
            // the end lets the parsers find where it stops.
            bw.newLine();
            bw.write((TextDataFile.keys[54]));
            String key;
            final Enumeration keys = table.keys();
            String separator = "";
            // hasMore starts from the size check so that an empty table writes only its opening
            // and closing markers. The enumeration is read first and hasMore is refreshed after
            // each key.
            boolean hasMore = table.size() > 0;
            String type;
            while (hasMore) {
                // Keys are cast to String. A key of any other type throws ClassCastException,
                // which this IOException handler does not catch, so it reaches the caller.
                key = (String) keys.nextElement();
                if (key.contains((TextDataFile.keys[5]))) {
                    key.replace((TextDataFile.keys[52]), (TextDataFile.keys[52]));
                }
                bw.write(key + separator);
                final Object value = table.get(key);
                // A null value writes only the key, with no type prefix.
                if (value != null) {
                    type = value.getClass().getName();
                    // A nested Vector or Hashtable gets a marker after its key and is then written
                    // recursively. Arrays and scalars write their own prefixes.
                    if (type.equals((TextDataFile.keys[32]))) {
                        bw.write((TextDataFile.keys[40]));
                        writeList(bw, (Vector) value);
                    } else if (type.equals((TextDataFile.keys[57]))) {
                        bw.write((TextDataFile.keys[13]));
                        writeTable(bw, (Hashtable) value);
                    } else if (type.equals((TextDataFile.keys[7]))) {
                        writeDoubleObjects(bw, (Double[]) value);
                    } else if (type.equals((TextDataFile.keys[16]))) {
                        writeIntegerObjects(bw, (Integer[]) value);
                    } else {
                        writeTyped(bw, type, value);
                    }
                }
                hasMore = keys.hasMoreElements();
            }
            // The closing marker is the same one used by writeList and writeDoubleObjects.
            bw.write((TextDataFile.keys[47]));
        } catch (final IOException e) {
            // a write error ends the output silently
        }

    }

    @SuppressWarnings("unchecked")
    private static void writeList(final BufferedWriter bw, final Vector list) {
        try {
            bw.newLine();
            bw.write((TextDataFile.keys[29]));
            Object item = null;
            String objType = null;
            for (int i = 0; i < list.size(); i++) {
                item = (list.get(i));
                if (item != null) {
                    objType = item.getClass().getName();
                    if (objType.equals((TextDataFile.keys[32]))) {
                        writeList(bw, (Vector) item);
                    } else if (objType.equals((TextDataFile.keys[57]))) {
                        writeTable(bw, (Hashtable) item);
                    } else if (objType.equals((TextDataFile.keys[48]))) {
                        writeDoubleObjects(bw, (Double[]) item);
                    } else if (objType.equals((TextDataFile.keys[56]))) {
                        writeIntegerObjects(bw, (Integer[]) item);
                    } else {
                        writeTyped(bw, objType, item);
                    }

                } else {
                    bw.write((TextDataFile.keys[30]));
                }

            }
            bw.write((TextDataFile.keys[47]));
        } catch (final IOException e) {
            // a write error ends the output silently
        }

    }

    /**
     * Picks a prefix from the class name and writes it in front of the value's text. For the first
     * two types, occurrences of AppConfig.userName are replaced before writing. Colors go through
     * FileUtils.colorToString. Any unrecognised type writes a fallback marker and no value.
     */
    private static void writeTyped(final BufferedWriter bw, final String type,
                                   final Object value) {
        final String[] keys = TextDataFile.keys;
        try {
            if (type.equals(keys[25])) {
                final String text = value.toString().replace(AppConfig.userName, "");
                bw.write(keys[45] + text + "");
            } else if (type.equals(keys[27])) {
                final String text = value.toString().replace(AppConfig.userName, "");
                bw.write(keys[34] + text + "");
            } else if (type.equals(keys[9])) {
                bw.write(keys[8] + value.toString() + "");
            } else if (type.equals(keys[33])) {
                bw.write(keys[1] + value + "");
            } else if (type.equals(keys[26])) {
                bw.write(keys[42] + value.toString() + "");
            } else if (type.equals(keys[51])) {
                bw.write(keys[22] + value.toString() + "");
            } else if (type.equals(keys[2])) {
                final String colorString = FileUtils.colorToString((Color) value);
                bw.write(keys[35] + colorString + "");
            } else {
                bw.write(keys[10]);
            }
        } catch (final IOException e) {
            // a write error ends the output silently
        }

    }

    /**
     * A null element throws NullPointerException at getClass. That is not an IOException, so it
     * leaves this method.
     */
    private static void writeDoubleObjects(final BufferedWriter bw,
                                           final Double[] list) {
        try {
            bw.newLine();
            bw.write((TextDataFile.keys[49]));
            Object item = null;
            String objType = null;
            for (int i = 0; i < list.length; i++) {
                item = list[i];
                objType = item.getClass().getName();
                writeTyped(bw, objType, (Double) item);
            }
            bw.write((TextDataFile.keys[47]));
        } catch (final IOException e) {
            // a write error ends the output silently
        }

    }

    /**
     * Same layout as writeDoubleObjects, but with its own opening and closing markers.
     */
    private static void writeIntegerObjects(final BufferedWriter bw,
                                            final Integer[] list) {
        try {
            bw.newLine();
            bw.write((TextDataFile.keys[0]));
            Object item = null;
            String objType = null;
            for (int i = 0; i < list.length; i++) {
                item = list[i];
                objType = item.getClass().getName();
                writeTyped(bw, objType, (Integer) item);
            }
            bw.write((TextDataFile.keys[38]));
        } catch (final IOException e) {
            // a write error ends the output silently
        }

    }

    /**
     * Returns null for a null path, a missing file, any line that neither starts with '{' nor ends
     * the read, or a file with no '{' lines. Otherwise it returns whatever parseTable makes of the
     * gathered tokens.
     */
    @SuppressWarnings("unchecked")
    public static Hashtable readTable(final String pathName) throws IOException {
        Hashtable table = null;
        if (pathName == null) {
            return null;
        }
        String readLine = null;
        if (!FileUtils.fileExists(pathName)) {
            return null;
        }
        FileReader fr = new FileReader(pathName);
        BufferedReader br = new BufferedReader(fr);
        // The first line is a header and is discarded unread.
        br.readLine();
        final Vector lines = new Vector();
        boolean readEnded = false;
        while (!readEnded) {
            readLine = br.readLine();
            if (readLine != null && readLine.length() != 0
                    && readLine.charAt(0) == '{') {
                // The tokens of each line are appended in order, so the parsers see one flat
                // stream across all lines.
                final String[] line = readLine.split("");
                for (int i = 0; i < line.length; i++) {
                    lines.add(line[i]);
                }
            } else if (readLine == null || readLine.length() == 0
                    || readLine.equals((TextDataFile.keys[41]))) {
                // Reading stops at end of file, at the first blank line, or at the end marker.
                readEnded = true;
            } else {
                br.close();
                br = null;
                return null;
            }
        }
        fr = null;
        br.close();
        br = null;
        if (lines.size() > 0) {
            table = parseTable(lines);
            return table;
        }

        return null;

    }

    @SuppressWarnings("unchecked")
    public static Vector readList(final String pathName) throws IOException {
        String readLine = null;

        FileReader fr = new FileReader(pathName);

        BufferedReader br = new BufferedReader(fr);

        br.readLine();
        final Vector lines = new Vector();
        boolean readEnded = false;
        while (!readEnded) {
            readLine = br.readLine();
            if (readLine != null && readLine.length() != 0
                    && readLine.charAt(0) == '{') {
                final String[] line = readLine.split("");
                for (int i = 0; i < line.length; i++) {
                    lines.add(line[i]);
                }
            } else if (readLine == null || readLine.length() == 0
                    || readLine.equals((TextDataFile.keys[37]))) {
                readEnded = true;
            } else {
                br.close();
                br = null;
                return null;
            }
        }
        fr = null;
        br.close();
        br = null;
        return parseList(lines);

    }

    @SuppressWarnings("unchecked")
    private static Vector parseList(final Vector lines) {
        lines.remove(0);
        Object value = null;
        String line = "";
        final Vector list = new Vector();
        do {
            try {
                String type = "";
                line = (String) lines.get(0);
                String[] linearr = null;
                // Splits a token into a type and the value text. If there is no second part, the
                // value becomes "".
                linearr = line.split("", 2);
                if (line.equals("")) {
                    // The empty token is left in lines. After a nested call returns, the caller's
                    // own remove(0) consumes it.
                    break;
                }
                if (line.equals((TextDataFile.keys[11]))) {
                    // The nested parser removes the tokens it used, and then the remove at the end
                    // of this pass drops one more.
                    value = parseList(lines);
                    list.add(value);

                } else if (line.equals((TextDataFile.keys[4]))) {
                    value = parseTable(lines);
                    list.add(value);

                } else if (line.contains((TextDataFile.keys[17]))) {
                    value = parseDoubleObjects(lines);
                    list.add(value);
                } else if (line.contains((TextDataFile.keys[18]))) {
                    value = parseIntegerObjects(lines);
                    list.add(value);

                } else if (line.equals("")) {

                } else {
                    if (linearr.length == 2) {
                        value = linearr[1];
                    } else {
                        value = "";
                    }
                    type = linearr[0];

                    value = parseValue(type, (String) value);

                    list.add(value);
                }
                lines.remove(0);
            } catch (final Exception e) {
            }
        } while (lines.size() > 0);
        return list;
    }

    @SuppressWarnings("unchecked")
    private static Hashtable parseTable(final Vector lines) {
        lines.remove(0);
        Object value = null;
        String line = "";
        final Hashtable table = new Hashtable();
        do {
            try {
                String type = "";
                line = (String) lines.get(0);
                String[] linearr = null;
                linearr = line.split("",
                        3);
                if (line.equals("")) {
                    break;
                }
                if ((linearr[1]).equals((TextDataFile.keys[24]))) {
                    // The marker token is removed here, and the nested parser then removes one
                    // more token as its opening.
                    lines.remove(0);
                    value = parseList(lines);
                    table.put(linearr[0], value);

                } else if ((linearr[1])
                        .equals((TextDataFile.keys[14]))) {
                    lines.remove(0);
                    value = parseTable(lines);
                    table.put(linearr[0], value);

                } else if (line.contains((TextDataFile.keys[58]))) {
                    value = parseDoubleObjects(lines);
                    table.put(linearr[0], value);
                } else if (line.contains((TextDataFile.keys[20]))) {
                    value = parseIntegerObjects(lines);
                    table.put(linearr[0], value);

                } else if (line.equals("")) {

                } else {
                    if (linearr.length == 3) {
                        value = linearr[2];
                    } else {
                        value = "";
                    }
                    type = linearr[1];

                    value = parseValue(type, (String) value);

                    // Hashtable rejects null values, so a value that parses to null leaves its key
                    // out of the table.
                    if (value != null) {
                        table.put((linearr[0]), value);
                    }
                }
                lines.remove(0);
            } catch (final Exception e) {

                lines.remove(0);
                continue;
            }
        } while (lines.size() > 0);
        // An empty table comes back as null, so an empty nested table is stored as null rather
        // than as an empty Hashtable.
        if (table.size() > 0) {
            return table;
        } else {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private static Double[] parseDoubleObjects(final Vector lines) {
        Object value = null;
        String line = "";
        lines.remove(0);
        final Vector list = new Vector();
        do {
            try {
                String type = "";
                line = (String) lines.get(0);
                String[] linearr = null;
                linearr = line.split("", 2);
                if (line.equals("")) {
                    break;
                }
                if (line.equals((TextDataFile.keys[3]))) {
                    value = parseList(lines);
                    list.add(value);

                } else if (line.equals((TextDataFile.keys[59]))) {
                    value = parseTable(lines);
                    list.add(value);

                } else if (line.contains((TextDataFile.keys[58]))) {
                    value = parseDoubleObjects(lines);
                    list.add(value);
                } else if (line.equals("")) {

                } else {
                    if (linearr.length == 2) {
                        value = linearr[1];
                    } else {
                        value = "";
                    }
                    type = linearr[0];

                    value = parseValue(type, (String) value);

                    list.add(value);
                }
                lines.remove(0);
            } catch (final Exception e) {
            }
        } while (lines.size() > 0);
        final Double[] returnList = new Double[list.size()];
        for (int i = 0; i < returnList.length; i++) {
            returnList[i] = (Double) (list.get(i));
        }
        return returnList;
    }

    @SuppressWarnings("unchecked")
    private static Integer[] parseIntegerObjects(final Vector lines) {
        Object value = null;
        String line = "";

        lines.remove(0);
        final Vector list = new Vector();
        do {
            try {
                String type = "";
                line = (String) lines.get(0);
                String[] linearr = null;
                linearr = line.split("", 2);
                if (line.equals("")) {
                    break;
                }
                if (line.equals((TextDataFile.keys[3]))) {
                    value = parseList(lines);
                    list.add(value);

                } else if (line.equals((TextDataFile.keys[59]))) {
                    value = parseTable(lines);
                    list.add(value);

                } else if (line.contains((TextDataFile.keys[58]))) {
                    value = parseDoubleObjects(lines);
                    list.add(value);
                } else if (line.contains((TextDataFile.keys[20]))) {
                    value = parseDoubleObjects(lines);
                    list.add(value);

                } else if (line.equals("")) {

                } else {
                    if (linearr.length == 2) {
                        value = linearr[1];
                    } else {
                        value = "";
                    }
                    type = linearr[0];

                    value = parseValue(type, (String) value);

                    list.add(value);
                }
                lines.remove(0);
            } catch (final Exception e) {
            }
        } while (lines.size() > 0);
        final Integer[] returnList = new Integer[list.size()];
        for (int i = 0; i < returnList.length; i++) {
            returnList[i] = (Integer) (list.get(i));
        }
        return returnList;
    }

    /**
     * Converts value text according to the type tag: numbers, booleans and arrays go through
     * SettingsUtil, and the plain-text type is returned unchanged. The null marker, an unknown
     * type or any conversion exception gives null.
     */
    private static Object parseValue(final String type, final String value) {
        Object outObj = null;
        try {
            if (type.equals((TextDataFile.keys[21]))) {
                outObj = null;
            } else if (type.equals((TextDataFile.keys[23]))) {
                outObj = SettingsUtil.toDouble(value
                        .replace("", AppConfig.userName));

            } else if (type.equals((TextDataFile.keys[15]))) {
                outObj = SettingsUtil.toFloat(value
                        .replace("", AppConfig.userName));

            } else if (type.equals((TextDataFile.keys[43]))) {
                outObj = SettingsUtil.parseInteger(value);

            } else if (type.equals((TextDataFile.keys[60]))) {

                outObj = value;

            } else if (type.equals((TextDataFile.keys[53]))) {
                outObj = SettingsUtil.toBoolean(value);

            } else if (type.equals((TextDataFile.keys[46]))) {
                outObj = SettingsUtil.parseNumbers(value);

            } else if (type.equals((TextDataFile.keys[44]))) {
                outObj = SettingsUtil.parseInts(value);

            } else if (type.equals((TextDataFile.keys[50]))) {
                outObj = SettingsUtil.toByteArray(value);

            } else if (type.equals((TextDataFile.keys[12]))) {
                outObj = SettingsUtil.split(value);

            } else if (type.equals((TextDataFile.keys[6]))) {
                outObj = SettingsUtil.splitKeepTrailing(value);

            } else {
                outObj = null;
            }

        } catch (final Exception e) {
            outObj = null;
        }

        return outObj;
    }

    @SuppressWarnings("unchecked")
    public static Vector readValues(final String pathName, final String type)
            throws IOException {
        final Vector list = new Vector();
        String readLine = null;
        final FileReader fr = new FileReader(pathName);
        final BufferedReader br = new BufferedReader(fr);
        boolean readEnded = false;
        while (!readEnded) {
            readLine = br.readLine();
            if (readLine != null && readLine.length() != 0) {
                readLine = SettingsUtil.clean(readLine);
                if (SettingsUtil.isNumeric(readLine)) {
                    final Double dbl = SettingsUtil.toDouble(readLine);
                    if (dbl == null) {
                        list.add(null);
                    } else if (type.equalsIgnoreCase((TextDataFile.keys[39]))) {
                        list.add(dbl);
                    } else if (type.equalsIgnoreCase((TextDataFile.keys[55]))) {
                        list.add(MathUtil.toInteger(dbl));
                    } else {
                        list.add(null);
                    }
                } else {
                    // A non-numeric line is skipped and reading goes on. Only end of file or an
                    // empty line stops the loop.
                    continue;
                }
            } else if (readLine == null || readLine.length() == 0
                    || readLine.equals((TextDataFile.keys[37]))) {
                readEnded = true;
            } else {
                return null;
            }
        }
        br.close();
        return list;
    }

}
