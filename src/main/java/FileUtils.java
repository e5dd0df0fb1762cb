/*
 * Static helpers for paths and files (existence, creation, copying, deletion, name and parent
 * parsing), for turning text into numbers, booleans, arrays and colors, and for listing filesystem
 * roots. Several methods are aliases that delegate: exists and isValid to fileExists, baseName to
 * getBaseName (removeExtension over getFileName), getParent and rememberDirectory to
 * getParentPath. Separators and tokens are read by index from STRINGS, which the static
 * initializer fills once when the class loads. Many file-system helpers catch exceptions and
 * report false or null instead of throwing.
 */
import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

public class FileUtils {
    /**
     * Five slots, read later by index 0 to 4; any slot the initializer does not fill stays null,
     * which getFileName checks for index 1.
     */
    private static final String[] STRINGS;

    // Decodes the string table: each blob holds length-prefixed chunks XOR-ed with a seed and a 7-entry key.
    static {
        String[] strings = new String[5];
        int count = 0;
        String[] blobs = { "", "" };
        int[] firstLengths = { 2, 4 };
        int[] seeds = { 34, 85 };
        int[] keys = { 20, 120, 26, 21, 100, 13, 16 };
        for (int b = 0; b < blobs.length; b++) {
            String blob = blobs[b];
            int len = firstLengths[b];
            int pos = 0;
            while (blob.length() > 0) {
                char[] chars = blob.substring(pos, pos + len).toCharArray();
                for (int k = 0; k < chars.length; k++) {
                    // The key position is k % 7 inside the current chunk, so it restarts at every
                    // chunk, while the seed is chosen per blob.
                    chars[k] = (char) (chars[k] ^ (seeds[b] ^ keys[k % 7]));
                }
                strings[count++] = new String(chars).intern();
                pos += len;
                // Stops once a chunk ends at or past the blob's end, so no length character is
                // read beyond it.
                if (pos >= blob.length()) {
                    break;
                }
                // The character after each chunk gives, by its code value, the next chunk's
                // length; pos then skips that character.
                len = blob.charAt(pos);
                pos++;
            }
        }
        STRINGS = strings;
    }

    /**
     * Only the last path level is created, by mkdir; a path that already exists is left untouched,
     * and false comes back only when an exception is thrown.
     */
    public static boolean createDirectory(String path) {
    	
        try {
          File f = new File(path);
          if (!f.exists()) {
              f.mkdir();
          }
        }
        catch (Exception e) {
          return false;
        }
        return true;
    }

    public static boolean fileExists(String filepath) {
        // new File(null) throws NullPointerException, which is caught below and reported as false.
        try {
        	   File f = new File(filepath);
        	   return f.exists();
        }
        catch (Exception e) {
          return false;
        }
    }
    public static boolean exists(String filepath) {
        return fileExists(filepath);
    }

    public static boolean isValid(String filepath) {
        return fileExists(filepath);
    }

    public static  void copyFile(File src, File dest) throws IOException
    {
        // Don't copy a file to itself
        if (src.getAbsoluteFile().equals(dest.getAbsoluteFile())) {
            return;
        }
        InputStream in = new FileInputStream(src);
        OutputStream out=new FileOutputStream(dest);
        byte[] buf = new byte[1024];
        int len;
        // read returns -1 at end of stream; each pass writes only the len bytes just read, in
        // chunks of at most 1024.
        while ((len= in.read(buf))>0){
            out.write(buf, 0, len);

        }
        in.close();
        out.close();

    }

    public static boolean deleteIfExists(String filepath) {
        // A missing path gives false without any delete attempt; otherwise the result is whatever
        // deleteFile reports.
        if (fileExists(filepath)) {
            return deleteFile(new File(filepath));
        }
        return false;
    }

  public static boolean deleteFile(File f) {
      try {
        f.delete();
      }
      catch (Exception e) {
        return false;
      }
      return true;
    }

  public static String removeExtension(String s) {

    String filename;

    // Remove the extension.
    int lastSeparatorIndex = s.lastIndexOf('.');
    // The test is > 0 so a name that starts with its only dot, such as ".profile", is kept whole;
    // "archive.tar.gz" becomes "archive.tar".
    if (lastSeparatorIndex > 0) {
      filename = s.substring(0, lastSeparatorIndex);
    } else {
      filename = s;
    }

    return filename;
  }

  public static String getFileName(String s) {

    String fname = SettingsUtil.normalizePath(s);
    // The separator is read from a system property whose name is STRINGS[1]; if that slot is null
    // the index is -1 and the normalized path comes back unchanged. A separator at index 0 also
    // returns the whole string, and a separator at index 3 returns the text from index 4.
    int lastSeparatorIndex = (STRINGS[1] != null) ? fname.lastIndexOf(System.getProperty(STRINGS[1])) : -1;
    if (lastSeparatorIndex > 0) {
      return fname.substring(lastSeparatorIndex+1, fname.length());
    } else {
      return fname;
    }
  }

  public static String getBaseName(String s) {
    // The name part is taken first, so dots in folder names never count as an extension.
    return removeExtension(getFileName(s));
  }

  public static String baseName(String s) {
    return getBaseName(s);
  }


  public static String getParentPath(File f) {
	   String str;
    try {
      // Uses the absolute path, so a bare relative name still yields the working directory as its
      // parent.
      str = f.getAbsolutePath();
      String separator = File.separator;
      int lastSeparatorIndex = str.lastIndexOf(separator);
      // With no separator the path is returned whole rather than as an empty string.
      if (lastSeparatorIndex > -1) {
          str = str.substring(0, lastSeparatorIndex);
      }
    } catch (Exception e) {
    	str = null;
    }
    return str;
  }

  public static String getParent(File f) {
    return getParentPath(f);
  }

  public static String rememberDirectory(File f) {
    return getParentPath(f);
  }

  /**
   * Unlike the File version, the text is not resolved against the working directory; a null s
   * throws inside the try and gives null.
   */
  public static String getParentPath(String s) {
	   String str;
    try {
      str = s;
      String separator = File.separator;
      int lastSeparatorIndex = str.lastIndexOf(separator);

      if (lastSeparatorIndex > -1) {
          str = str.substring(0, lastSeparatorIndex);
      }
    } catch (Exception e) {
    	str = null;
    }
    return str;
  }



  /** True iff filename does not contain an invalid character. */
  public static boolean isValidFileName(String filename) {
    if (filename.contains("")) return false;
    if (filename.contains("")) return false;
    if (filename.contains(STRINGS[0])) return false;
    if (filename.contains("")) return false;
    if (filename.contains("")) return false;
    if (filename.contains("")) return false;
    if (filename.contains("")) return false;
    if (filename.contains("")) return false;
    if (filename.contains("")) return false;
    return true;
  }

  public static boolean isValidName(String filename) {
    return isValidFileName(filename);
  }

  public static Float toFloat(String s) {
      // A malformed string throws NumberFormatException; the primitive result is boxed into a
      // Float.
      return Float.parseFloat(s);
  }

  public static Double toDouble(String s) {
      return SettingsUtil.parseDouble(s);
}

  public static Integer toInteger(String s) {
    return Integer.parseInt(s);
}

  public static Boolean toBoolean(String s) {
     Boolean tmp;
     // True only on an exact, case-sensitive match with STRINGS[3]; every other value gives false,
     // and a null s throws NullPointerException.
     if (s.equals(STRINGS[3])) {
       tmp = true;
     } else {
       tmp = false;
     }
      return tmp;
}

 public static int[] toIntArray(String text) {
    // String.split reads STRINGS[4] as a regular expression and drops trailing empty items; an
    // empty or non-numeric item left in the middle makes parseInt throw NumberFormatException.
    String[] items = text.substring(0).split(STRINGS[4]);
    int[] values = new int[items.length];
    for (int i=0; i<items.length; i++) {
      values[i] = Integer.parseInt(items[i]);
    }
    return values;
 }
 public static double[] toDoubleArray(String text) {
    String[] items = text.substring(0).split(STRINGS[4]);
    double[] values = new double[items.length];
    for (int i=0; i<items.length; i++) {
      values[i] = Double.parseDouble(items[i]);
    }
    return values;
 }
 public static byte[] toByteArray(String text) {
    String[] items = text.substring(0).split(STRINGS[4]);
    byte[] values = new byte[items.length];
    for (int i=0; i<items.length; i++) {
      values[i] = Byte.parseByte(items[i]);
    }
    return values;
 }

/** Split a string at the list separator into an array of strings. Discards trailing empty items. */
 public static Object[] split(String str) {
  String[] items = str.split(STRINGS[4]);
  return items;
 }
 
/** Split a string at the list separator into an array of strings. Keeps a trailing
   empty item when the string ends with the separator. */
 public static String[] splitKeepTrailing(String str) {
  String[] items = str.split(STRINGS[4]);
  // endsWith compares literal text, and one empty item is appended to stand for the item that
  // split dropped.
  if (str.endsWith(STRINGS[4])) {
    String[] newstrings = new String[items.length+1];
    for (int i=0; i<items.length; i++) {
      newstrings[i] = items[i];
    }
    newstrings[newstrings.length-1] = "";
    items = newstrings;
  }
  return items;
 }

 public static String colorToString(Color c) {
   int r = c.getRed();
   int g = c.getGreen();
   int b = c.getBlue();
   return ""+Integer.toString(r)+STRINGS[2]+Integer.toString(g)+STRINGS[4]+
                     Integer.toString(b)+"";
 }

 public static Color parseColor(String str) {
   if (str != null) {
     int idx1, idx2;
     idx1 = str.indexOf(STRINGS[4]);
     // Red starts at index 1, so the first character of str is skipped; green begins two
     // characters past the first separator's index, and blue runs from two past the second
     // separator up to, but not including, the last character.
     String rstr = str.substring(1, idx1);
     int rval = Integer.parseInt(rstr);
     
     idx2 = str.indexOf(STRINGS[4], idx1+1);
     String gstr = str.substring(idx1+2, idx2);
     int gval = Integer.parseInt(gstr);
     
	 String bstr = str.substring(idx2+2, str.length()-1);
	 int bval = Integer.parseInt(bstr);

	 return new Color(rval, gval, bval);
   } else return null;
 }

 /**
  * Checks to see that f is a real directory (i.e. is not a file).
  * @param f: the file object to be checked.
  */
public static boolean isDirectory(File f) {
  boolean isDir = true;
  try {
	  // File.list returns null for a path that is not a directory or when an I/O error occurs,
	  // which marks it as not a directory.
	  String[] names = f.list();
    if (names == null) {
      isDir = false;
    }
  } catch (Exception e) {
    isDir = false;
  }
  return isDir;
}

public static String getExtension(File f) {
    return getExtension(f.getName());
}

public static String getExtension(String fname) {
    String ext = "";
    String s = fname;
    int i = s.lastIndexOf("");

    if (i != -1 && i != 0) {
       ext = s.substring(i+1);
    }
    return ext;
}

/** The folder of path: path itself when it names a folder, else the folder that holds it. */
public static String getDirectory(String path) {
    if (path == null) {
      return null;
    }
    // An existing directory is returned unchanged; any other path, even one that does not exist,
    // is cut at its last separator.
    if (new File(path).isDirectory()) {
      return path;
    }
    return getParentPath(path);
}

/** True iff names holds name, ignoring case as file names do. */
public static boolean containsName(Vector names, String name) {
    for (int i = 0; i < names.size(); i++) {
      // A non-String element throws ClassCastException; a null name never matches, since
      // equalsIgnoreCase returns false for null.
      if (((String) names.get(i)).equalsIgnoreCase(name)) {
        return true;
      }
    }
    return false;
}

public static String findRootOf(String fname) {
    String[] roots = getRootPaths();
    if (roots == null || roots.length == 0) {
      return null;
    }
    for (int i = 0; i < roots.length; i++) {
      // Roots are tried in the order File.listRoots gives them, and the first one that is a
      // case-sensitive prefix of fname is returned.
      if (fname.startsWith(roots[i])) {
        return roots[i];
      }
    }
    return null;
}
public static String[] getRootPaths() {
  try {
    File[] froots = File.listRoots();
    // Each root's toString form is kept; if listing throws, callers receive null instead of an
    // array.
    String[] roots = new String[froots.length];
    for (int i=0; i<froots.length; i++) {
      roots[i] = froots[i].toString();
    }
    return roots;
  } catch (Exception e) {
    return null;
  }
}
}
