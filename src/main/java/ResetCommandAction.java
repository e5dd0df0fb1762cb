/*
 * Passes one fixed command string to the owning TargetPanel's runCommand; the static initializer
 * builds it once, at class initialization, and every instance shares it.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ResetCommandAction extends AbstractAction {
    ResetCommandAction(TargetPanel owner) {
        this.owner = owner;
    }

    final TargetPanel owner;
    private static final String command;
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        // XOR-decode the literal with seed 5 and a seven-step key
        if (length > 0) do {
            int key;
            // The key repeats every seven characters: index 8 gives 8 % 7 = 1, key 33, so that
            // character is XORed with 5 ^ 33.
            switch (index % 7) {
                case 0:
                    key = 121;
                    break;
                case 1:
                    key = 33;
                    break;
                case 2:
                    key = 23;
                    break;
                case 3:
                    key = 79;
                    break;
                case 4:
                    key = 41;
                    break;
                case 5:
                    key = 15;
                    break;
                default:
                    key = 58;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (5 ^ key));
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
