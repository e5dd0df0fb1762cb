/*
 * Resamples every item of a source data file from its input sample interval to a new output
 * interval and writes the results to a new file beside the source, named with a suffix formatted
 * from the output interval. The constructor reads the item count and rate from the source and
 * prepares the output header and writer. run then walks the items in fixed-size chunks;
 * processChunk reads a chunk's rows, resamples them in one call and writes copies of the item
 * descriptors with the new sample count and interval. close finishes the shared reader and closes
 * the writer.
 */
import java.io.PrintStream;

public class ChunkProcessor {
   MainFrame3 owner;
   SiteRecord source;
   DataFile reader;
   public DataFile writer;
   /**
    * Number of items per chunk, shared by all instances and set to 1000 by the static initializer.
    */
   static int chunkSize;
   int chunkCount = 1;
   int totalItems = 0;
   double inputInterval = 0.001;
   double outputInterval = 0.001;
   static short mode;
   Resampler2 solver;
   private static final String[] strings;

   public ChunkProcessor(MainFrame3 owner, SiteRecord source, double inputInterval, double outputInterval) {
      this.owner = owner;
      this.source = source;
      this.inputInterval = inputInterval;
      this.outputInterval = outputInterval;

      try {
         this.initialize();
      } catch (Exception e) {
      }

   }

   private void initialize() throws Exception {
      try {
         this.solver = new Resampler2();
         this.reader = this.source.parser;
         this.totalItems = this.source.getCount();
         // The interval passed to the constructor is replaced here by the source's own rate, so
         // only the rate read from the source is used.
         this.inputInterval = this.source.getRate();
         // Ceiling division: 2500 items with chunkSize 1000 gives 2, and the check below raises it
         // to 3 to cover the last 500. With 0 items the count becomes 0 and run processes nothing.
         this.chunkCount = this.totalItems / chunkSize;
         if (this.chunkCount * chunkSize < this.totalItems) {
            ++this.chunkCount;
         }
      } catch (Exception e) {
         throw passthrough(e);
      }

      String baseName = FileUtils.getBaseName(this.source.code);
      String extension = FileUtils.getExtension(this.source.code);
      String directory = SettingsUtil.directoryPath(FileUtils.getParentPath(this.source.code));
      String suffix = Resampler2.formatSeconds(this.outputInterval);
      String outputPath = directory + baseName + suffix + "" + extension;
      // On any failure while creating the file, header or writer, the writer is left null.
      this.writer = null;

      try {
         this.writer = new DataFile(outputPath);
         this.setupOutput(this.reader.header, outputPath);
         this.writer.createWriter();
      } catch (Exception e) {
         this.writer = null;
      }
   }

   /**
    * Finds the output row length by resampling a row of ones as long as the source total, so the
    * header agrees with what processChunk later produces. The interval is stored in microseconds,
    * for example 0.002 s becomes 2000; both values are narrowed to short.
    */
   private void setupOutput(ConfigRecord template, String path) {
      float[] ones = new float[this.source.getTotal()];

      for (int i = 0; i < this.source.getTotal(); ++i) {
         ones[i] = 1.0F;
      }

      // Resample a dummy row to find out how many samples an output row has.
      float[][] input = new float[1][ones.length];
      input[0] = ones;
      int length = this.solver.resample(this.inputInterval, this.outputInterval, input)[0].length;
      this.writer.header = new ConfigRecord(path);
      this.writer.header.copyFrom(template);
      this.writer.header.sampleFormat = mode;
      this.writer.header.sampleCount = (short)length;
      this.writer.header.sampleInterval = (short)((int)(1.0E6 * this.outputInterval));
      this.writer.header.saveToFile(path);
      System.out.println(strings[1]);
   }

   public void run() {
      PrintStream out = System.out;
      out.println(strings[17] + this.totalItems + strings[11] + chunkSize + strings[22]);
      long start = System.currentTimeMillis();
      int processed = 0;
      boolean cancelled = false;

      for (int chunk = 0; chunk < this.chunkCount; ++chunk) {
         try {
            this.processChunk(chunk);
            System.gc();
            // After the first chunk, estimate the remaining time and let the user cancel a long run.
            if (chunk == 0 && this.chunkCount > 1) {
               long elapsed = System.currentTimeMillis() - start;
               // Projects the remaining time from the first chunk alone. With 5 chunks and 12000
               // ms elapsed, 4 * 12000 / 1000 gives 48 seconds, which is over 45 and prompts. At
               // 0.8 minutes the estimate is shown in seconds.
               double seconds = (this.chunkCount - 1) * elapsed / 1000.0D;
               double minutes = seconds / 60.0D;
               String estimate = SettingsUtil.formatNumber(seconds, MathUtil.decimalPlaces(seconds)) + strings[10];
               if (minutes > 1.0D) {
                  estimate = SettingsUtil.formatNumber(minutes, MathUtil.decimalPlaces(minutes)) + strings[20];
               }

               if (seconds > 45.0D) {
                  MessageDialog dialog = new MessageDialog(this.owner, strings[14], 300, 120);
                  dialog.showMessageWithOptions(strings[19] + estimate + strings[9], false);
                  // Declining stops the loop, so only the first chunk has been written.
                  if (!dialog.answeredYes) {
                     cancelled = true;
                     break;
                  }
               }
            }
         } catch (Exception e) {
            // Reports the 1-based number of the failed chunk's first item, closes, and then
            // carries on with the next chunk.
            System.out.println(strings[6] + String.valueOf(chunk * chunkSize + 1));
            this.close();
         }
      }

      if (cancelled) {
         new MessageDialog(this.owner, strings[13], 300, 90).showMessage(strings[18] + processed + strings[12]);
      }

      this.close();
      long elapsed = System.currentTimeMillis() - start;
      System.out.println(String.valueOf(this.totalItems) + strings[15] + String.valueOf(elapsed) + strings[7]);
      this.close();
   }

   private void processChunk(int chunk) {
      // Chunk 2 with chunkSize 1000 covers items 2000 to 2999. With 2500 items, last is clipped to
      // 2499, giving a count of 500.
      int first = chunk * chunkSize;
      int last = first + chunkSize - 1;
      if (last >= this.totalItems) {
         last = this.totalItems - 1;
      }

      int count = last - first + 1;

      try {
         // The reader is opened again for every chunk, and close finishes it after each failure.
         this.reader.createReader();
      } catch (Exception e) {
         System.out.println(strings[16]);
         this.close();
      }

      long start = System.currentTimeMillis();
      float[][] rows = new float[count][this.reader.columns];
      Channel[] items = new Channel[count];
      int index = 0;

      for (int item = first; item <= last; ++item) {
         try {
            rows[index] = this.reader.getRow(item);
            items[index] = this.reader.getItem(item);
         } catch (Exception e) {
            System.out.println(strings[8] + String.valueOf(item + 1));
            this.close();
         }

         ++index;
      }

      // The whole chunk is resampled in one call; resampled[i] belongs to item first + i, the same
      // pairing the write loop uses.
      float[][] resampled = this.solver.resample(this.inputInterval, this.outputInterval, rows);

      try {
         index = 0;

         for (int item = first; item <= last; ++item) {
            Channel channel = new Channel();
            channel.copyFrom(items[index]);
            // The copied descriptor takes the output header's count and interval, so the item
            // metadata match the resampled row written next to it.
            channel.sampleCount = this.writer.header.sampleCount;
            channel.sampleInterval = this.writer.header.sampleInterval;
            this.writer.setItem(item, channel);
            this.writer.setRow(item, resampled[index]);
            ++index;
         }
      } catch (Exception e) {
         PrintStream out = System.out;
         out.println(strings[0] + String.valueOf(first + 1) + strings[5] + String.valueOf(last + 1));
         this.close();
      }

      long elapsed = System.currentTimeMillis() - start;
      PrintStream out = System.out;
      out.println(strings[4] + String.valueOf(chunk + 1) + strings[21] + this.chunkCount + strings[2] + String.valueOf(elapsed) + strings[3]);
   }

   /**
    * Each step has its own try, so a failing reader still lets the writer close.
    */
   public void close() {
      try {
         this.reader.finishReader();
      } catch (Exception e) {
      }

      try {
         this.writer.closeWriter();
      } catch (Exception e) {
      }

   }

   /**
    * Returns its argument unchanged so initialize can rethrow it with a throw statement.
    */
   private static Exception passthrough(Exception e) {
      return e;
   }

   static {
      // Decodes the string table.
      String[] decoded = new String[23];
      int count = 0;
      String data = "";
      int dataLength = data.length();
      int segmentLength = 35;
      int pos = -1;
      int key = 74;
      boolean secondPart = false;

      // Splits the data into segments, starting with a length of 35. After each segment, the
      // length of the next one is read from the character at the current position.
      while (dataLength > 0) {
         String segment = data.substring(++pos, pos + segmentLength);
         char[] chars = segment.toCharArray();
         int index = 0;

         do {
            int mask;
            switch (index % 7) {
            case 0:
               mask = 114;
               break;
            case 1:
               mask = 3;
               break;
            case 2:
               mask = 36;
               break;
            case 3:
               mask = 103;
               break;
            case 4:
               mask = 1;
               break;
            case 5:
               mask = 118;
               break;
            default:
               mask = 14;
            }

            // Each character is XORed with the key combined with a mask chosen by its position
            // modulo 7.
            chars[index] = (char)(chars[index] ^ (key ^ mask));
         } while (++index < chars.length);

         decoded[count++] = new String(chars).intern();
         if ((pos += segmentLength) < dataLength) {
            segmentLength = data.charAt(pos);
            continue;
         }

         if (secondPart) {
            break;
         }

         // After the first data string runs out, the loop continues once more with a second
         // string, a starting length of 4 and key 98, then stops.
         data = "";
         dataLength = data.length();
         segmentLength = 4;
         pos = -1;
         key = 98;
         secondPart = true;
      }

      strings = decoded;
      // The chunk size and the mode written to each output header's sampleFormat are set after the
      // table is filled.
      chunkSize = 1000;
      mode = 5;
   }
}
