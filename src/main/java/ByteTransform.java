/*
 * Charsets resolve once at class load; decode reads bytes as IBM037 and re-encodes them as
 * ISO-8859-1 through a String, encode reverses it.
 */
import java.nio.charset.Charset;

/** Converts the text header of a data file between its EBCDIC form on disk and plain 8-bit text. */
public class ByteTransform {

   static final Charset DISK = Charset.forName("IBM037");
   static final Charset TEXT = Charset.forName("ISO-8859-1");

   public byte[] decode(byte[] data) {
      return new String(data, DISK).getBytes(TEXT);
   }

   public byte[] encode(byte[] text) {
      return new String(text, TEXT).getBytes(DISK);
   }
}
