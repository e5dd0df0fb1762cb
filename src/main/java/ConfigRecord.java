/*
 * Holds a fixed-layout binary record: a 3200-byte text block seen as 40 lines of 80 characters,
 * then three ints, twenty-four shorts and, when PlayerControlPanel.getFlags() returns null, 336
 * extra bytes. load opens the file at path and hands a DataInputStream to readFrom, which fills
 * data, splits it through unpackLines and then reads the numeric fields in a fixed order.
 * saveToFile and writeTo write the same fields in that same order, with writeLines re-encoding
 * lines in place of the raw block. copyFrom takes another record's block and, under the same
 * null-flags condition, its fields.
 */
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ConfigRecord {
   /**
    * Allocated at 336 bytes in initDefaults, and read, written or copied only when getFlags()
    * returns null.
    */
   public byte[] extraData;
   public int flags;
   public short fieldP;
   public short fieldAH;
   public short fieldN;
   public short counterF;
   public short channelCount;
   /**
    * Source file for load; saveToFile takes its own path argument instead.
    */
   String path;
   public short fieldL;
   public short fieldR;
   public short fieldS;
   public short counterG;
   public boolean dirty;
   public int version;
   public short fieldU;
   public short sampleFormat;
   /**
    * Filled by unpackLines and copyFrom; writeTo writes these lines instead of data whenever the
    * array is non-null.
    */
   public String[] lines = new String[40]; // 40 lines, 80 chars each
   public short fieldX;
   public short fieldZ;
   public byte[] data;
   public short counterC;
   public short sampleCount;
   public int revision;
   public short fieldY;
   public short sampleInterval;
   public short fieldV;
   public short fieldAA;
   public short fieldT;
   public short fieldW;
   public short fieldAB;
   public short counterE;
   public short counterD;

   /**
    * Filled by the static block; index 0 names the charset used in writeLines, and indexes 1 and 2
    * prefix the read and write failure messages.
    */
   private static final String[] STRINGS;

   /**
    * dataSize matches 40 lines of 80 characters, so 3200; with the extra bytes, readFrom consumes
    * 3200 + 12 + 48 + 336 = 3596 bytes.
    */
   public static int totalSize = 3600;
   public static int dataSize = 3200;
   public static int headerSize = 240;

   static {
      String encoded = "";
      String[] decoded = new String[3];
      int count = 0;
      int length = encoded.length();
      int partLength = 8;
      int pos = -1;

      // each part is preceded by its length, except the first one
      while (length > 0) {
         // pos starts at -1, so the first part begins at index 0, and each later part begins one
         // past its length character.
         ++pos;
         char[] chars = encoded.substring(pos, pos + partLength).toCharArray();

         for (int index = 0; index < chars.length; ++index) {
            int key;
            // The key cycles every seven characters, and each character is XORed with 6 ^ key.
            switch (index % 7) {
               case 0:
                  key = 15;
                  break;
               case 1:
                  key = 64;
                  break;
               case 2:
                  key = 23;
                  break;
               case 3:
                  key = 122;
                  break;
               case 4:
                  key = 101;
                  break;
               case 5:
                  key = 97;
                  break;
               default:
                  key = 25;
                  break;
            }
            chars[index] = (char) (chars[index] ^ (6 ^ key));
         }

         decoded[count++] = new String(chars).intern();
         // pos now points at the next part's length character; the loop stops once it reaches the
         // end of the input.
         if ((pos += partLength) >= length) {
            break;
         }
         partLength = encoded.charAt(pos);
      }

      STRINGS = decoded;
   }

   /**
    * Any exception from initDefaults is swallowed, so construction always completes.
    */
   public ConfigRecord(String path) {
      this.path = path;

      try {
         this.initDefaults();
      } catch (Exception e) {
      }
   }

   /**
    * data and extraData must exist here because readFrom, unpackLines and copyFrom write into them
    * without allocating.
    */
   private void initDefaults() {
      this.data = new byte[dataSize];
      this.version = 1;
      this.flags = 1;
      this.revision = 1;
      this.sampleFormat = 1;
      this.fieldR = 1;
      this.fieldS = 1;
      this.fieldT = 1;
      this.counterC = 1;
      this.counterD = 1;
      this.counterE = 1;
      this.counterF = 1;
      this.counterG = 2;
      this.extraData = new byte[336];
      this.dirty = false;
   }

   /**
    * Keeps counterF at least 1, e.g. a loaded -3 or 0 becomes 1; it runs after each successful
    * load and save.
    */
   public void clampCounter() {
      if (this.counterF <= 0) {
         this.counterF = 1;
      }
   }

   /**
    * Returns false if the file is missing, reading fails or closing fails; true only after a full
    * read, a close and the clamp.
    */
   public boolean load() {
      FileInputStream fileIn = null;
      BufferedInputStream bufferedIn = null;
      DataInputStream dataIn = null;

      try {
         fileIn = new FileInputStream(this.path);
      } catch (FileNotFoundException e) {
         System.out.println(e.toString());
         return false;
      }

      bufferedIn = new BufferedInputStream(fileIn);
      dataIn = new DataInputStream(bufferedIn);

      try {
         this.readFrom(dataIn);
      } catch (IOException e) {
         System.out.println(STRINGS[1] + this.path);
         return false;
      }

      try {
         fileIn.close();
      } catch (IOException e) {
         System.out.println(e.toString());
         return false;
      }

      this.clampCounter();
      return true;
   }

   /**
    * The read order must match writeTo exactly, since the stream has no field markers.
    */
   public void readFrom(DataInputStream in) throws IOException {
      int[] flags = PlayerControlPanel.getFlags();
      for(int index = 0; index < dataSize; ++index) {
         this.data[index] = in.readByte();
      }

      // Lines are rebuilt as soon as the 3200-byte block is read, before any numeric field.
      this.unpackLines();
      this.version = in.readInt();
      this.flags = in.readInt();
      this.revision = in.readInt();
      this.channelCount = in.readShort();
      this.fieldL = in.readShort();
      this.sampleInterval = in.readShort();
      this.fieldN = in.readShort();
      this.sampleCount = in.readShort();
      this.fieldP = in.readShort();
      this.sampleFormat = in.readShort();
      this.fieldR = in.readShort();
      this.fieldS = in.readShort();
      this.fieldT = in.readShort();
      this.fieldU = in.readShort();
      this.fieldV = in.readShort();
      this.fieldW = in.readShort();
      this.fieldX = in.readShort();
      this.fieldY = in.readShort();
      this.fieldZ = in.readShort();
      this.fieldAA = in.readShort();
      this.fieldAB = in.readShort();
      this.counterC = in.readShort();
      this.counterD = in.readShort();
      this.counterE = in.readShort();
      this.counterF = in.readShort();
      this.counterG = in.readShort();
      this.fieldAH = in.readShort();

      // The extra 336 bytes exist in the stream only under the same condition writeTo uses to
      // write them.
      if (flags == null) {
         for(int index = 0; index < 336; ++index) {
            this.extraData[index] = in.readByte();
         }
      }
   }

   /**
    * Tries the raw block first and keeps the first form in which all 40 slices pass
    * SettingsUtil.isPlainText; if the raw form fails, the decoded form is tried only when
    * getFlags() returns null.
    */
   public void unpackLines() {
      ByteTransform transform = new ByteTransform();

      byte[] clean = new byte[this.data.length];
      int[] flags = PlayerControlPanel.getFlags();

      for(int index = 0; index < this.data.length; ++index) {
         clean[index] = this.data[index];
      }

      String content = new String(clean);
      boolean done = true;
      for (int line = 0; line < this.lines.length; line++) { // 40 lines
         this.lines[line] = content.substring(line * 80, line * 80 + 80);

         if (!SettingsUtil.isPlainText(this.lines[line])) {
            done = false;
            break;
         }
      }

      // the raw data is not plain text, so try it decoded
      if (flags == null && !done) {
         // Decoding uses the raw bytes in data, not the lines already split.
         byte[] decoded = transform.decode(this.data);
         content = new String(decoded);
         done = true;

         for (int line = 0; line < this.lines.length; line++) {
            this.lines[line] = content.substring(line * 80, line * 80 + 80);

            if (!SettingsUtil.isPlainText(this.lines[line])) {
               done = false;
               break;
            }
         }

         // neither form is readable: clear all lines
         if (flags == null && !done) {
            // Leaves every line as an empty string rather than partly decoded text.
            for (int line = 0; line < this.lines.length; line++) {
               this.lines[line] = "";
            }
         }
      }
   }

   public String[] getLines() {
      if (this.lines == null) {
         this.unpackLines();
      }

      return this.lines;
   }

   /**
    * data is always copied, but the lines are rebuilt from the decoded block, and the numeric
    * fields and extras copied, only when getFlags() returns null; unlike unpackLines, no
    * plain-text check is made.
    */
   public void copyFrom(ConfigRecord other) {
      int[] flags = PlayerControlPanel.getFlags();
      for (int index = 0; index < dataSize; ++index) {
         this.data[index] = other.data[index];
      }

      if (flags == null) {
         ByteTransform transform = new ByteTransform();
         byte[] decoded = transform.decode(this.data);
         String content = new String(decoded);
         for (int line = 0; line < this.lines.length; line++) {
            this.lines[line] = content.substring(line * 80, line * 80 + 80);
         }

        this.version = other.version;
        this.flags = other.flags;
        this.revision = other.revision;
        this.channelCount = other.channelCount;
        this.fieldL = other.fieldL;
        this.sampleInterval = other.sampleInterval;
        this.fieldN = other.fieldN;
        this.sampleCount = other.sampleCount;
        this.fieldP = other.fieldP;
        this.sampleFormat = other.sampleFormat;
        this.fieldR = other.fieldR;
        this.fieldS = other.fieldS;
        this.fieldT = other.fieldT;
        this.fieldU = other.fieldU;
        this.fieldV = other.fieldV;
        this.fieldW = other.fieldW;
        this.fieldX = other.fieldX;
        this.fieldY = other.fieldY;
        this.fieldZ = other.fieldZ;
        this.fieldAA = other.fieldAA;
        this.fieldAB = other.fieldAB;
        this.counterC = other.counterC;
        this.counterD = other.counterD;
        this.counterE = other.counterE;
        this.counterF = other.counterF;
        this.counterG = other.counterG;
        this.fieldAH = other.fieldAH;
        for (int index = 0; index < 336; ++index) {
            this.extraData[index] = other.extraData[index];
         }
      }
   }

   /**
    * Errors are printed and end the save early, in which case clampCounter is not called.
    */
   public void saveToFile(String path) {
      FileOutputStream fos;
      try {
         fos = new FileOutputStream(path);
      } catch (FileNotFoundException e) {
         System.out.println(e.toString());
         return;
      }

      BufferedOutputStream bos = new BufferedOutputStream(fos);
      DataOutputStream dos = new DataOutputStream(bos);

      try {
         writeTo(dos);
      } catch (IOException e) {
         System.out.println(STRINGS[2] + path);
         return;
      }

      try {
         // Flushing the data and buffered streams before closing makes the buffered bytes reach
         // the file.
         dos.flush();
         bos.flush();
         fos.close();
      } catch (IOException e) {
         System.out.println(e.toString());
         return;
      }

      clampCounter();
   }

   /**
    * Writes the block, three ints, twenty-four shorts and optionally 336 bytes, mirroring
    * readFrom's order.
    */
   public void writeTo(DataOutputStream stream) throws IOException {
      int[] chanFlags = PlayerControlPanel.getFlags();

      // the text lines, re-encoded, take the place of the raw data
      if (lines != null) {
         writeLines(stream, lines);
      } else {
         for (int i = 0; i < dataSize; i++) {
            stream.writeByte(this.data[i]);
         }
      }

      stream.writeInt(this.version);
      stream.writeInt(this.flags);
      stream.writeInt(this.revision);
      stream.writeShort(this.channelCount);
      stream.writeShort(this.fieldL);
      stream.writeShort(this.sampleInterval);
      stream.writeShort(this.fieldN);
      stream.writeShort(this.sampleCount);
      stream.writeShort(this.fieldP);
      stream.writeShort(this.sampleFormat);
      stream.writeShort(this.fieldR);
      stream.writeShort(this.fieldS);
      stream.writeShort(this.fieldT);
      stream.writeShort(this.fieldU);
      stream.writeShort(this.fieldV);
      stream.writeShort(this.fieldW);
      stream.writeShort(this.fieldX);
      stream.writeShort(this.fieldY);
      stream.writeShort(this.fieldZ);
      stream.writeShort(this.fieldAA);
      stream.writeShort(this.fieldAB);
      stream.writeShort(this.counterC);
      stream.writeShort(this.counterD);
      stream.writeShort(this.counterE);
      stream.writeShort(this.counterF);
      stream.writeShort(this.counterG);
      stream.writeShort(this.fieldAH);
      if (chanFlags == null) {
         for (int i = 0; i < 336; i++) {
            stream.writeByte(this.extraData[i]);
         }
      }

   }

   /**
    * Always emits 40 fixed-width lines so the block keeps its 40-by-80 layout on disk.
    */
   private static void writeLines(DataOutputStream stream, String[] source) {
      int[] flags = PlayerControlPanel.getFlags();

      int index = 0;
      int lineCount = 40;
      int maxLen = 80;
      ByteTransform transform = new ByteTransform();

      while(index < lineCount) {
         String line;
         // A null source, a short array or a null entry gives a blank line, so a missing line is
         // written as 80 spaces.
         if (source != null && index < source.length && source[index] != null) {
            line = source[index];
            if (line.length() > maxLen) {
               line = line.substring(0, maxLen);
            }
         } else {
            line = "";
         }
         // Pads to exactly 80 characters, e.g. "abc" gains 77 spaces, while a 100-character line
         // was already cut to its first 80.
         while(line.length() < maxLen) {
            line = line.concat(" ");
         }

         try {
            if (flags == null) {
               // Each padded line is turned into bytes with the charset named by STRINGS[0], then
               // passed through ByteTransform.encode before it is written.
               stream.write(transform.encode(line.getBytes(STRINGS[0])));
            }
         } catch (Exception e) {
            // a line that cannot be written is skipped
         }
         // Moves on after a failed write as well, so a skipped line shortens the output by that
         // line.
         ++index;
      }
   }

   public void setPath(String path) {
      this.path = path;
   }
}
