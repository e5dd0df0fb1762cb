/*
 * Hands one fixed command string to the owning RotationPanel's rotate method; the static
 * initializer builds that string once, at class initialization, and every instance shares it.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExecuteCommandAction extends AbstractAction {
    ExecuteCommandAction(RotationPanel owner) {
        this.owner = owner;
    }

    final RotationPanel owner;
    private static final String command;
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        // XOR-decode the literal with seed 110 and a seven-step key
        if (length > 0) do {
            int key;
            // The key repeats every seven characters: index 8 gives 8 % 7 = 1, key 33, so that
            // character is XORed with 110 ^ 33.
            switch (index % 7) {
                case 0:
                    key = 87;
                    break;
                case 1:
                    key = 33;
                    break;
                case 2:
                    key = 124;
                    break;
                case 3:
                    key = 96;
                    break;
                case 4:
                    key = 32;
                    break;
                case 5:
                    key = 115;
                    break;
                default:
                    key = 40;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (110 ^ key));
            index++;
        } while (index < length);

        // intern returns the pooled instance, so the field is the same reference as any equal
        // string literal.
        command = new String(chars).intern();
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.rotate(command);
    }
}
