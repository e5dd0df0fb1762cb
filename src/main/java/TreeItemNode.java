import java.awt.Font;

import javax.swing.tree.DefaultMutableTreeNode;

public class TreeItemNode extends DefaultMutableTreeNode {

    public String name = TreeItemNode.defaultName;
    public boolean selected = false;
    public String code = "";
    public String title = "";
    public String tooltip = "";
    public boolean bold = false;
    public boolean italic = false;
    public String description = "";
    public boolean enabled = false;
    public Font font = Theme.defaultFont;
    public static String defaultName;
    public static String defaultTitle;
    public static String defaultDescription;

    // Decodes the default texts from a packed block
    static {
        String[] decoded = new String[3];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char partLength = '\u0007';
        int pos = -1;
        while (packedLength > 0) {
            pos++;
            char[] chars = packed.substring(pos, pos + partLength).toCharArray();
            int index = 0;
            boolean decodeFirst = chars.length <= 1;
            while (decodeFirst || index < chars.length) {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 32;
                        break;
                    case 1:
                        mask = 87;
                        break;
                    case 2:
                        mask = 28;
                        break;
                    case 3:
                        mask = 77;
                        break;
                    case 4:
                        mask = 34;
                        break;
                    case 5:
                        mask = 26;
                        break;
                    default:
                        mask = 26;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (8 ^ mask));
                index++;
                decodeFirst = false;
            }
            decoded[count++] = new String(chars).intern();
            if ((pos += partLength) < packedLength) {
                partLength = packed.charAt(pos);
                continue;
            }
            defaultDescription = decoded[1];
            defaultName = decoded[0];
            defaultTitle = decoded[2];
            break;
        }
    }

    public TreeItemNode(String code, String title, String tooltip) {
        this.code = code;
        this.title = title;
        this.userObject = title;
        if (tooltip != null) this.tooltip = tooltip; // a kind without its hidden name leaves the default, which no kind matches
        this.description = title;
    }

    public void setTitle(String title) {
        this.title = title;
        this.userObject = this.title;
    }

    public void setFont(String fontName, int size) {
        this.font = new Font(fontName, Font.PLAIN, size);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNameAndDescription(String name, String description) {
        int mode = ProjectTreePanel.getModeFlag();
        this.name = name;
        if (description != null) {
            this.description = description;
            if (mode == 0) {
                return;
            }
        }

        this.description = defaultDescription;
    }
}
