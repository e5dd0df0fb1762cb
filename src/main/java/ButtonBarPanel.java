import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ButtonBarPanel
    extends JPanel
{
    JButton leftButton, rightButton, helpButton;

    int height = 40;

    private static final String[] buttonLabels;

    // Decodes the packed button labels: length-prefixed chunks XORed with a fixed salt.
    static
    {
        String[] strings = new String[3];

        int count = 0;

        String packed = "";

        int packedLength = "".length();

        int chunkLength = '\u0002';

        int pos = -1;

        while (packedLength > 0)
        {
            pos++;

            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();

            int index = 0;

            do
            {
                int key;

                switch (index % 7)
                {
                    case 0:

                        key = 110;

                        break;

                    case 1:

                        key = 65;

                        break;

                    case 2:

                        key = 49;

                        break;

                    case 3:

                        key = 115;

                        break;

                    case 4:

                        key = 38;

                        break;

                    case 5:

                        key = 47;

                        break;

                    default:

                        key = 99;

                        break;
                }

                chars[index] = (char) (chars[index] ^ (5 ^ key));

                index++;
            }
            while (index < chars.length);

            strings[count++] = new String(chars).intern();

            if ((pos += chunkLength) < packedLength)
            {
                chunkLength = packed.charAt(pos);

                continue;
            }

            break;
        }

        buttonLabels = strings;
    }

    public ButtonBarPanel()
    {
        leftButton = new JButton(buttonLabels[0]);
        rightButton = new JButton(buttonLabels[1]);
        helpButton = new JButton(buttonLabels[2]);

        setPreferredSize(new Dimension(1000, height));

        try
        {
            layoutButtons();
        }
        catch (Exception e)
        {
        }
    }

    private void layoutButtons()
    {
        setLayout( new FlowLayout(FlowLayout.RIGHT));

        rightButton.setFont(Theme.buttonFont);
        rightButton.setMargin(new Insets(2,2,2,2));
        rightButton.setDefaultCapable(true);

        leftButton.setFont(Theme.buttonFont);
        leftButton.setMargin(new Insets(2,2,2,2));
        leftButton.setDefaultCapable(true);

        this.add(leftButton);
        this.add(rightButton);
    }
}
