/*
 * Passes one fixed command string to the owning TargetPanel's runCommand; the static initializer
 * builds it once, at class initialization, and every instance shares it.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class StatusCommandAction extends AbstractAction {
    StatusCommandAction(TargetPanel owner) {
        this.owner = owner;
    }

    final TargetPanel owner;
    private static final String command;
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        // XOR-decode the literal with seed 67 and a seven-step key
        if (length > 0) do {
            int key;
            // The key repeats every seven characters: index 8 gives 8 % 7 = 1, key 104, so that
            // character is XORed with 67 ^ 104.
            switch (index % 7) {
                case 0:
                    key = 43;
                    break;
                case 1:
                    key = 104;
                    break;
                case 2:
                    key = 99;
                    break;
                case 3:
                    key = 53;
                    break;
                case 4:
                    key = 48;
                    break;
                case 5:
                    key = 39;
                    break;
                default:
                    key = 74;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (67 ^ key));
            index++;
        } while (index < length);

        // intern returns the pooled instance, so the field is the same reference as any equal
        // string literal.
        command = new String(chars).intern();
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.runCommand(command);
    }
}
