import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class NodeRenderer extends DefaultTreeCellRenderer {

  ClassLoader loader = this.getClass().getClassLoader();

  ImageIcon leafIcon, rootIcon, folderIcon, expandedIcon, appIcon, packageIcon, classIcon, interfaceIcon, methodIcon,
      fieldIcon, constructorIcon, enumIcon, annotationIcon, exceptionIcon, jarIcon, sourceIcon, textIcon,
      openIcon, closedIcon, defaultIcon;

  private static final String[] strings;

  // Unpacks the encoded string table: two packed parts, each a run of length-prefixed chunks.
  static {
    String[] table = new String[38];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    char chunkLength = '\u0015';
    int pos = -1;
    int mask = 127;
    boolean secondPart = false;
    while (packedLength > 0) {
      pos++;
      char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
      int index = 0;
      do {
        int key;
        switch (index % 7) {
        case 0:
          key = 86;
          break;
        case 1:
          key = 44;
          break;
        case 2:
          key = 96;
          break;
        case 3:
          key = 127;
          break;
        case 4:
          key = 31;
          break;
        case 5:
          key = 33;
          break;
        default:
          key = 83;
          break;
        }
        chars[index] = (char) (chars[index] ^ (mask ^ key));
        index++;
      } while (index < chars.length);
      table[count++] = new String(chars).intern();
      pos += chunkLength;
      if (pos < packedLength) {
        chunkLength = packed.charAt(pos);
        continue;
      }
      if (secondPart)
        break;
      packed = "";
      packedLength = packed.length();
      chunkLength = '\u0007';
      pos = -1;
      mask = 64;
      secondPart = true;
    }
    strings = table;
  }

  public NodeRenderer() {

    try {
      leafIcon = new ImageIcon(loader.getResource(strings[20]));
    } catch (Exception e) {
      leafIcon = null;
    }

    try {
      rootIcon = new ImageIcon(loader.getResource(strings[15]));
    } catch (Exception e) {
      rootIcon = null;
    }
    try {
      folderIcon = new ImageIcon(loader.getResource(strings[7]));
    } catch (Exception e) {
      folderIcon = null;
    }

    try {
      packageIcon = new ImageIcon(loader.getResource(strings[12]));
    } catch (Exception e) {
      packageIcon = null;
    }

    try {
      appIcon = new ImageIcon(loader.getResource(strings[0]));
    } catch (Exception e) {
      appIcon = null;
    }

    try {
      expandedIcon = new ImageIcon(loader.getResource(strings[23]));
    } catch (Exception e) {
      expandedIcon = null;
    }

    try {
      classIcon = new ImageIcon(loader.getResource(strings[32]));
    } catch (Exception e) {
      classIcon = null;
    }

    try {
      interfaceIcon = new ImageIcon(loader.getResource(strings[19]));
    } catch (Exception e) {
      interfaceIcon = null;
    }

    try {
      methodIcon = new ImageIcon(loader.getResource(strings[3]));
    } catch (Exception e) {
      methodIcon = null;
    }

    try {
      fieldIcon = new ImageIcon(loader.getResource(strings[18]));
    } catch (Exception e) {
      fieldIcon = null;
    }

    try {
      constructorIcon = new ImageIcon(loader.getResource(strings[5]));
    } catch (Exception e) {
      constructorIcon = null;
    }

    try {
      enumIcon = new ImageIcon(loader.getResource(strings[8]));
    } catch (Exception e) {
      enumIcon = null;
    }

    try {
      openIcon = new ImageIcon(loader.getResource(strings[28]));
    } catch (Exception e) {
      openIcon = null;
    }

    try {
      closedIcon = new ImageIcon(loader.getResource(strings[27]));
    } catch (Exception e) {
      closedIcon = null;
    }

    try {
      defaultIcon = new ImageIcon(loader.getResource(strings[14]));
    } catch (Exception e) {
      defaultIcon = null;
    }

    try {
      annotationIcon = new ImageIcon(loader.getResource(strings[4]));
    } catch (Exception e) {
      annotationIcon = null;
    }

    try {
      exceptionIcon = new ImageIcon(loader.getResource(strings[13]));
    } catch (Exception e) {
      exceptionIcon = null;
    }

    try {
      jarIcon = new ImageIcon(loader.getResource(strings[37]));
    } catch (Exception e) {
      jarIcon = null;
    }

    try {
      sourceIcon = new ImageIcon(loader.getResource(strings[9]));
    } catch (Exception e) {
      sourceIcon = null;
    }

    try {
      textIcon = new ImageIcon(loader.getResource(strings[35]));
    } catch (Exception e) {
      textIcon = null;
    }
  }

  @Override
  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf,
      int row, boolean hasFocus) {

    // When the mode is nonzero, every matching rule is applied in turn instead of stopping at the first match.
    int mode = ChartViewDialog.getMode();
    super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
    TreeItemNode node = (TreeItemNode) value;
    setToolTipText(node.description);
    try {
      typeIcon: {
        if (node.enabled) {
          setIcon(leafIcon);
          if (mode == 0)
            break typeIcon;
        }
        if (node.tooltip.equals(strings[31])) {
          setIcon(rootIcon);
          if (mode == 0)
            break typeIcon;
        }
        if (node.tooltip.equals(strings[34])) {
          setIcon(expandedIcon);
          if (mode == 0)
            break typeIcon;
        }
        if (node.tooltip.equals(strings[29])) {
          setIcon(classIcon);
          if (mode == 0)
            break typeIcon;
        }
        if (node.tooltip.equals(strings[1])) {
          setIcon(folderIcon);
          if (mode == 0)
            break typeIcon;
        }
        if (node.tooltip.equals(strings[24])) {
          setIcon(packageIcon);
          if (mode == 0)
            break typeIcon;
        }
        if (node.tooltip.equals(strings[36])) {
          setIcon(appIcon);
          if (mode == 0)
            break typeIcon;
        }
        if (node.tooltip.equals(strings[16])) {
          setIcon(enumIcon);
          if (mode == 0)
            break typeIcon;
        }
        if (node.tooltip.equals(strings[25])) {
          setIcon(interfaceIcon);
          if (mode == 0)
            break typeIcon;
        }
        if (node.tooltip.equals(strings[6])) {
          setIcon(fieldIcon);
          if (mode == 0)
            break typeIcon;
        }
        if (node.tooltip.equals(strings[33])) {
          setIcon(methodIcon);
          if (mode == 0)
            break typeIcon;
        }
        if (node.tooltip.equals(strings[10])) {
          setIcon(annotationIcon);
          if (mode == 0)
            break typeIcon;
        }
        if (node.tooltip.equals(strings[30])) {
          setIcon(exceptionIcon);
          if (mode == 0)
            break typeIcon;
        }
        if (node.tooltip.equals(strings[26])) {
          setIcon(jarIcon);
          if (mode == 0)
            break typeIcon;
        }
        if (node.tooltip.equals(strings[22])) {
          setIcon(constructorIcon);
          if (mode == 0)
            break typeIcon;
        }
        if (node.tooltip.equals(strings[11])) {
          setIcon(sourceIcon);
          if (mode == 0)
            break typeIcon;
        }
        if (node.tooltip.equals(strings[2])) {
          setIcon(textIcon);
          if (mode == 0)
            break typeIcon;
        }
        setIcon(defaultIcon);
      }
      stateIcon: {
        if (node.name.equals(TreeItemNode.defaultName)) {
          setIcon(openIcon);
          if (mode == 0)
            break stateIcon;
        }
        if (node.name.equals(TreeItemNode.defaultTitle))
          setIcon(closedIcon);
      }
    } catch (Exception e) {
    }
    
    setFont(node.font);
    setText(strings[21] + node.title + strings[17]);
    return this;
  }
}
