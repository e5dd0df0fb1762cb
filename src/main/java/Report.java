/*
 * Builds a text report from the shared AppConfig.deviceList state, writes it to a file, and can
 * then open that file in a browser. writeReport appends a fixed preamble, the device list name and
 * the current date, then appends the output of each build method in a fixed order, each preceded
 * by the same separator entry, and passes the result to TextDataFile.writeText. All fixed text
 * comes from the STRINGS table, which the static initializer fills once when the class loads. send
 * opens the path kept by the last writeReport call, so writeReport must run first or send passes
 * null.
 */
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

public class Report {
   /**
    * Path given to the most recent writeReport call; stays null until then.
    */
   String report;
   /**
    * Set only by the constructor and appended in the header section.
    */
   String host;
   /**
    * Lookup table indexed by fixed positions throughout the class; it has 86 slots, and any slot
    * the initializer does not fill stays null.
    */
   private static final String[] STRINGS;

   static {
      // The string table is stored as two XOR-encoded, length-prefixed blobs.
      String[] decoded = new String[86];
      // Next free slot in decoded; each decoded part takes exactly one slot, in order.
      int count = 0;
      String blob = "";
      int blobLength = "".length();
      // Length of the first part; each later length is read from the character that follows the
      // previous part.
      int partLength = 2;
      // Starts at -1 because the loop increments pos before reading, which also steps over the
      // length character after the first part.
      int pos = -1;
      int key = 66;
      boolean lastBlob = false;
      // Runs only while the current blob has characters.
      while (blobLength > 0) {
         pos++;
         char[] chars = blob.substring(pos, pos + partLength).toCharArray();
         int index = 0;
         do {
            int mask;
            // The mask cycles through seven constants by character position, so character 7 uses
            // the same mask as character 0; each character is XORed with key ^ mask, and applying
            // the same XOR again restores it.
            switch (index % 7) {
               case 0:
                  mask = 61;
                  break;
               case 1:
                  mask = 126;
                  break;
               case 2:
                  mask = 125;
                  break;
               case 3:
                  mask = 88;
                  break;
               case 4:
                  mask = 117;
                  break;
               case 5:
                  mask = 91;
                  break;
               default:
                  mask = 118;
                  break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            index++;
         } while (index < chars.length);
         // Parts are interned, so equal entries share one instance.
         decoded[count++] = new String(chars).intern();
         pos += partLength;
         // If data remains, the character at pos is the length of the next part.
         if (pos < blobLength) {
            partLength = blob.charAt(pos);
            continue;
         }
         // The second blob is the last one, so decoding stops here.
         if (lastBlob)
            break;
         // Switches to the second blob with its own key and a first part length of 8, then marks
         // it as the last blob.
         blob = "";
         blobLength = "".length();
         partLength = 8;
         pos = -1;
         key = 28;
         lastBlob = true;
      }
      STRINGS = decoded;
   }

   public Report(String productName) { host = productName; }

   public void writeReport(String reportPath) {
      report = reportPath;
      String html = STRINGS[1];
      // The device list name goes into the preamble before any section.
      html = (new StringBuilder()).append(html).append(STRINGS[12]).append(AppConfig.deviceList.name).toString();
      // The date is formatted with AppConfig.dateFormat when the report is written, not when the
      // Report is constructed.
      html = (new StringBuilder()).append(html).append(STRINGS[56]).append(AppConfig.dateFormat.format(new Date())).append(STRINGS[80]).toString();
      html = html + STRINGS[79];
      html = html + STRINGS[23];

      // History comes first, even before the header section.
      html += STRINGS[53] + buildHistory();

      html += STRINGS[53] + buildHeader();
      html += STRINGS[53] + buildDetails();
      html += STRINGS[53] + buildRoutes();
      html += STRINGS[53] + buildTrackers();
      html += STRINGS[53] + buildStations();
      html += STRINGS[53] + buildStatusOk();
      html += STRINGS[53] + buildStatusAlerts();
      
      html += STRINGS[77];
      html += STRINGS[8];
      // The closing entry is appended in the same expression, so writeText receives the complete
      // text.
      TextDataFile.writeText(html + STRINGS[33], reportPath);
   }

   public void send() {
      BrowserLauncher.openBrowser(report);
   }

   private String buildHeader() {
      String html = STRINGS[24];
      html += STRINGS[84];
      html += STRINGS[81] + host;
      html += STRINGS[10];
      return html;
   }

   private String buildHistory() {
      String html = STRINGS[36];
      if (AppConfig.deviceList.sections.size() > 1)
         html += "";
      html += STRINGS[44];
      // One entry per section, showing only the file-name part of each ChartDataFile path; a
      // section with no value under STRINGS[58] fails with NullPointerException at
      // dataFile.fileName.
      for (int i = 0; i < AppConfig.deviceList.sections.size(); i++) {
         Hashtable section = (Hashtable) AppConfig.deviceList.sections.get(i);
         ChartDataFile dataFile = (ChartDataFile) section.get(STRINGS[58]);
         String fileName = dataFile.fileName;
         String localName = FileUtils.getFileName(fileName);
         html += STRINGS[53] + localName;
      }
      html += STRINGS[77];
      return html;
   }

   private String buildDetails() {
      String html = STRINGS[25];
      html += STRINGS[27];
      // Section names come from getNames(null), and each name is then used to fetch its data and
      // display label.
      Vector sectionNames = AppConfig.deviceList.getNames(null);
      for (int i = 0; i < sectionNames.size(); i++) {
         String name = (String) sectionNames.get(i);
         Hashtable section = AppConfig.deviceList.getData(name);
         AppConfig.deviceList.getSection(name);
         String label = AppConfig.deviceList.getDisplayName(name);
         html = (new StringBuilder()).append(html).append(STRINGS[75]).append(label).append(STRINGS[82]).toString();
         
         html += STRINGS[85];
         // One of two fixed entries is chosen by whether the section name contains STRINGS[70].
         if (name.contains(STRINGS[70]))
            html += STRINGS[39];
         else
            html += STRINGS[50];
         
         html += STRINGS[71];
         
         Vector coords = SettingsUtil.getVector(section, STRINGS[59], (Vector) null);
         // A missing or empty list gets the placeholder entry; otherwise the records are wrapped
         // in an opener and a closer.
         if ((coords == null) || (coords.size() == 0))
            html += STRINGS[17];
         else {
            html += STRINGS[23];
            for (int j = 0; j < coords.size(); j++) {
               Hashtable coord = (Hashtable) coords.get(j);
               html += STRINGS[53];
               html += formatRecord(coord);
            }
            html += STRINGS[77];
         }
         Vector ledger = SettingsUtil.getVector(section, STRINGS[61], (Vector) null);
         // The ledger block appears only when the key is present; an empty vector still produces
         // its opener and closer.
         if (ledger != null) {
            html += STRINGS[30];
            html += STRINGS[23];
            for (int j = 0; j < ledger.size(); j++) {
               Hashtable entry = (Hashtable) ledger.get(j);
               html += STRINGS[53] + formatCoordinates(entry);
            }
            html += STRINGS[77];
         }
         // Closes the per-section block; the closer after the loop closes the whole section.
         html += STRINGS[77];
      }
      html += STRINGS[77];
      return html;
   }

   private String formatRecord(Hashtable conn) {
      String record = "";

      String type = SettingsUtil.getValue(conn, STRINGS[7], "");
      double cons = SettingsUtil.getValue(conn, STRINGS[72], Double.valueOf(0.0D));
      double xmit = SettingsUtil.getValue(conn, STRINGS[51], Double.valueOf(0.0D));
      // amt is the sum of cons and xmit; for example, cons 2.5 and xmit 1.0 give amt 3.5, and both
      // numbers are passed with one digit.
      double amt = cons + xmit;
      double route = SettingsUtil.getValue(conn, STRINGS[54], Double.valueOf(0.0D));
      double rngAdj = SettingsUtil.getValue(conn, STRINGS[60], Double.valueOf(0.0D));
      double connBonus = SettingsUtil.getValue(conn, STRINGS[78], Double.valueOf(0.0D));
      double nodeTransit = SettingsUtil.getValue(conn, STRINGS[43], Double.valueOf(0.0D));
      String fmtName = SettingsUtil.getValue(conn, STRINGS[76], (String) null);
      
      record = SettingsUtil.formatNumber(cons, 1) + STRINGS[11] + SettingsUtil.formatNumber(amt, 1) + STRINGS[35];

      // Default text used when type matches none of the branches below.
      String offset = STRINGS[73];
      // Only the first match applies; STRINGS[26] is compared ignoring case and the others
      // exactly, and the default type "" falls through to the default text.
      if (type.equals(STRINGS[9]))
         offset = STRINGS[37] + SettingsUtil.formatNumber(cons, 1) + STRINGS[11] + SettingsUtil.formatNumber(amt, 1) + STRINGS[35];
      else if (type.equals(STRINGS[18]))
         offset = STRINGS[55] + fmtName + STRINGS[47];
      else if (type.equals(STRINGS[83]))
         offset = STRINGS[62] + SettingsUtil.formatNumber(route, 3);
      else if (type.equals(STRINGS[21]))
         offset = STRINGS[66] + SettingsUtil.formatNumber(route, 3);
      else if (type.equalsIgnoreCase(STRINGS[26]))
         offset = STRINGS[14];
      else if (type.equals(STRINGS[40]))
         offset = STRINGS[5];
      else if (type.equals(STRINGS[52]))
         offset = STRINGS[74] + SettingsUtil.formatNumber(cons, 1) + STRINGS[11] + SettingsUtil.formatNumber(amt, 1) + STRINGS[35];
      else if (type.equals(STRINGS[65]))
         offset = STRINGS[41];
      record += STRINGS[0] + offset;
      // Values of exactly zero are omitted, so a connection with no adjustments ends at the offset
      // text.
      if (rngAdj != 0.0D) {
         record += STRINGS[29] + SettingsUtil.formatNumber(cons, 1) + STRINGS[15] + SettingsUtil.formatNumber(rngAdj, 3);
      }
      if (connBonus != 0.0D) {
         record += STRINGS[67] + SettingsUtil.formatNumber(amt, 1) + STRINGS[13] + SettingsUtil.formatNumber(connBonus, 3);
      }
      if (nodeTransit != 0.0D) {
         record += STRINGS[46] + SettingsUtil.formatNumber(nodeTransit, 3);
      }

      return record;
   }

   private String formatCoordinates(Hashtable coords) {
      String location = "";
      int x = SettingsUtil.getInt(coords, STRINGS[32], Integer.valueOf(-99));
      // The grid index is scaled and shifted, e.g. base 10, step 0.5 and x 4 give 12.0; a missing
      // key gives index -99, i.e. base minus 99 steps.
      double nodeX = AppConfig.deviceList.baseXValue + x * AppConfig.deviceList.stepSize;
      int y = SettingsUtil.getInt(coords, STRINGS[68], Integer.valueOf(-99));
      double nodeY = AppConfig.deviceList.baseXValue + y * AppConfig.deviceList.stepSize;
      location = SettingsUtil.formatNumber(nodeX, 1) + STRINGS[42] + SettingsUtil.formatNumber(nodeY, 1) + STRINGS[35];
      return location;
   }

   private String buildRoutes() {
      String html = STRINGS[6];
      // A null or empty cellFormats list gets the placeholder instead of a list.
      if ((AppConfig.deviceList.cellFormats == null) || (AppConfig.deviceList.cellFormats.size() == 0)) {
         html += STRINGS[64];
      } else {
         html += STRINGS[44];
         for (int i = 0; i < AppConfig.deviceList.cellFormats.size(); i++) {
            CellFormat format = (CellFormat) AppConfig.deviceList.cellFormats.get(i);
            html += STRINGS[53];
            html += formatStation(format);
         }
         html += STRINGS[77];
      }
      return html;
   }

   private String formatStation(CellFormat node) {
      String record = "";
      double interval = node.getBaseAmount(AppConfig.deviceList.unit);

      double axis = node.getBaseAmount(AppConfig.deviceList.unit);

      String text = node.label.toUpperCase();

      // The label is uppercased before the comparison, so its original case does not change which
      // labels skip the scale text; a horizontalScale of 0.75 is shown as 75 with no decimals.
      if (!text.equals(STRINGS[16]))
         text += STRINGS[45] + SettingsUtil.formatNumber(node.horizontalScale * 100.0D, 0) + STRINGS[28];
      text += STRINGS[20] + SettingsUtil.formatNumber(interval, 1) + STRINGS[4] + SettingsUtil.formatNumber(axis, 1) + " " + AppConfig.deviceList.unit;

      record += text;
      return record;
   }

   private String buildTrackers() {
      String html = STRINGS[49];
      if ((AppConfig.deviceList.seriesList == null) || (AppConfig.deviceList.seriesList.size() == 0)) {
         html += STRINGS[57];
      } else {
         html += STRINGS[44];
         for (int i = 0; i < AppConfig.deviceList.seriesList.size(); i++) {
            DataSeries series = (DataSeries) AppConfig.deviceList.seriesList.get(i);
            html += STRINGS[53];
            // Each series is first turned into a Hashtable by save(), and formatRoute reads its
            // fields by key.
            html += formatRoute(series.save());
         }
         html += STRINGS[77];
      }
      return html;
   }

   private String formatRoute(Hashtable series) {
      String record = "";
      double length = SettingsUtil.getValue(series, STRINGS[63], Double.valueOf(0.0D));

      String name = SettingsUtil.getValue(series, STRINGS[69], "");
      String tag = SettingsUtil.getValue(series, STRINGS[38], (String) null);
      String value = name + STRINGS[22] + SettingsUtil.formatNumber(length, 1) + STRINGS[48];
      // The tag is added only when it is neither null nor empty.
      if ((tag != null) && (!tag.equals("")))
         value += STRINGS[2] + tag + "";
      record += value;
      return record;
   }

   private String buildStations() {
      String html = STRINGS[19];
      if ((AppConfig.deviceList.segments == null) || (AppConfig.deviceList.segments.size() == 0)) {
         html += STRINGS[57];
      } else {
         html += STRINGS[44];
         for (int i = 0; i < AppConfig.deviceList.segments.size(); i++) {
            Segment station = (Segment) AppConfig.deviceList.segments.get(i);
            // Stations are described in AppConfig.listener.unitSystem, not deviceList.unit.
            html += STRINGS[53] + station.describe(AppConfig.listener.unitSystem);
         }
         html += STRINGS[77];
      }
      return html;
   }

   private String buildStatusOk() {
      String html = STRINGS[34];
      // The placeholder entry is appended only when the device list is not healthy.
      if (!AppConfig.deviceList.isHealthy())
         html += STRINGS[57];
      return html;
   }

   private String buildStatusAlerts() {
      String html = STRINGS[31];
      // No alerts gives the placeholder; alerts without warnings give STRINGS[3]; alerts with
      // warnings leave only the heading.
      if (!AppConfig.deviceList.hasAlerts())
         html += STRINGS[57];
      else if (!AppConfig.deviceList.hasWarnings())
         html += STRINGS[3];
      return html;
   }

}
