/*
 * On an action event, moves the FileImportDialog to its last step. If its detail panel reports a
 * change, it closes the dialog as enabled. Otherwise it shows up to two 300 by 90 message dialogs,
 * first on the owner and then on the preview window. The four message strings are built once at
 * class load from two packed sources.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class WarningAction extends AbstractAction {
    final FileImportDialog dialog;

    WarningAction(final FileImportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(final ActionEvent ev) {
        // Read once up front, this decides whether the preview message follows the owner message.
        final boolean isVerbose = DataSeries.isVerbose();
        // The step is set to maxStep - 1 on both branches, before either closing or warning.
        dialog.step = dialog.maxStep - 1;
        OUTER: if (dialog.detailPanel.changed) {
            dialog.enabled = true;
            dialog.dispose();
        } else {
            if (dialog.owner != null) {
                new MessageDialog(dialog.owner, messages[2], 300, 90).
                        showMessage(messages[0]);
                // When verbose is off, break OUTER leaves the labeled if, so only the owner
                // message is shown. A null owner skips straight to the preview check.
                if (isVerbose == false)
                    break OUTER;
            }
            if (dialog.preview != null)
                new MessageDialog(dialog.preview, messages[1], 300, 90).
                        showMessage(messages[3]);
        }
    }

    private static final String[] messages;
    // decodes the messages from two packed sources of length-prefixed chunks
    static {
        // Four slots, so the two sources together must yield at most four chunks, or a[k++]
        // throws.
        final String[] a = new String[4];
        int k = 0;

        String data = "";

        int n = data.length();
        int i = -1;
        int j = 'F';
        int base = 127;
        boolean secondSource = false;
        while (n > 0) {
            i++;
            // Here i points at the first char after a length prefix, so the chunk is data[i, i +
            // j). The first chunk has no prefix and uses length 'F', which is 70.
            final char[] chars = data.substring(i, i + j).toCharArray();
            int indx = 0;
            do {
                final int key;
                switch (indx % 7) {
                case 0:
                    key = 126;
                    break;
                case 1:
                    key = 71;
                    break;
                case 2:
                    key = 110;
                    break;
                case 3:
                    key = 46;
                    break;
                case 4:
                    key = 41;
                    break;
                case 5:
                    key = 75;
                    break;
                default:
                    key = 111;
                    break;
                }
                // The mask combines the current source's base with a key that cycles every seven
                // chars of the chunk and restarts at each chunk.
                chars[indx] = (char) (chars[indx] ^ (base ^ key));
                indx++;
            } while (indx < chars.length);
            a[k++] = new String(chars).intern();
            // Example: after the first chunk, i becomes 0 + 70. The char at 70 gives the next
            // length, and the next pass's i++ starts the chunk at 71.
            if ((i += j) < n) {
                j = data.charAt(i);
            } else if (secondSource == false) {
                data = "";
                n = data.length();
                // The second source restarts with i = -1 so its first chunk starts at 0, uses the
                // fixed length 12 ('\f'), and uses base 79.
                j = '\f';
                i = -1;
                base = 79;
                secondSource = true;
            } else {
                break;
            }
        }
        messages = a;
    }
}
