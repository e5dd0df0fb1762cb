/*
 * Swing action that closes a ResultsDialog and records in its active flag whether to go on. When
 * plotLower is dirty, it first asks through a MessageDialog built from two strings decoded once in
 * the static initializer, and a yes runs runAnalysis. The answer, the cache from
 * OptionsPanel.getCache and the message dialog's modal flag then choose between three outcomes:
 * active true, active false, or the dialog left open.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FrameLoginAction extends AbstractAction {
    final /* synthetic */ ResultsDialog target;
    private static final String[] messages;

    FrameLoginAction(final ResultsDialog target) {
        super();
        this.target = target;
    }

    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        // The cache is read before any analysis runs, so the null test below sees its state from
        // before runAnalysis.
        final int[] cache = OptionsPanel.getCache();
        if (this.target.plotLower.dirty) {
            final MessageDialog messageDialog = new MessageDialog(this.target.owner, FrameLoginAction.messages[1], 300, 90);
            messageDialog.showMessageWithOptions(FrameLoginAction.messages[0], true);
            if (messageDialog.answeredYes) {
                this.target.runAnalysis();
                if (cache == null) {
                    this.target.active = true;
                    this.target.dispose();
                    return;
                }
            }
            // Reached after a no, or after a yes when the cache was not null. If modal is set, the
            // dialog stays open; otherwise it closes with active false.
            if (messageDialog.modal) {
                return;
            }
            this.target.active = false;
            this.target.dispose();
            return;
        }
        this.target.active = true;
        this.target.dispose();
    }

    // XOR-decodes the length-prefixed chunks of the embedded string with a fixed key and a seven-step mask
    static {
        final String[] decoded = new String[2];
        int count = 0;
        final String packed = "";
        final int packedLength = packed.length();
        char chunkLength = '\u001b';
        int offset = -1;
        while (packedLength > 0) {
            ++offset;
            final char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            final int length = chars.length;
            int index = 0;
            boolean decode = length <= 1;
            while (true) {
                if (decode) {
                    final int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 9;
                            break;
                        case 1:
                            mask = 17;
                            break;
                        case 2:
                            mask = 120;
                            break;
                        case 3:
                            mask = 50;
                            break;
                        case 4:
                            mask = 94;
                            break;
                        case 5:
                            mask = 18;
                            break;
                        default:
                            mask = 9;
                            break;
                    }
                    chars[index] ^= (char)(50 ^ mask);
                    ++index;
                    decode = false;
                    continue;
                }
                if (length <= index) {
                    break;
                }
                decode = true;
            }
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(offset);
        }
        messages = decoded;
    }
}
