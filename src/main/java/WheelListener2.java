import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

class WheelListener2
  implements MouseWheelListener
{
  final ChartPanel9 panel;

  private static final int[] MASKS = { 34, 104, 92, 114, 92, 23, 14 };
  private static final String[] messages;

  static
  {
    messages = decode("", '\u0002', 49, 2);
  }

  // Unpacks the XOR-masked message table: each chunk is followed by the length of the next one.
  private static String[] decode(String packed, int firstLength, int key, int size)
  {
    String[] decoded = new String[size];
    int count = 0;
    int chunkLength = firstLength;
    int pos = 0;
    if (packed.length() == 0) return decoded;
    while (true)
    {
      char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
      for (int j = 0; j < chars.length; j++) {
        chars[j] = (char)(chars[j] ^ (key ^ MASKS[j % 7]));
      }
      decoded[count++] = new String(chars).intern();
      pos += chunkLength;
      if (pos >= packed.length()) {
        return decoded;
      }
      chunkLength = packed.charAt(pos);
      pos++;
    }
  }

  WheelListener2(ChartPanel9 panel)
  {
    this.panel = panel;
  }

  @Override
  public void mouseWheelMoved(MouseWheelEvent event)
  {
    int mode = PageEditorDialog.getMode();

    if (event.getPreciseWheelRotation() < 0) {
      this.panel.scroll(messages[0]);
      if (mode != 0)
      {
        return;
      }
    }

    this.panel.scroll(messages[1]);
  }
}
