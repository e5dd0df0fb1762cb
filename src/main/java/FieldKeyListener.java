/*
 * Colors a text field by whether SettingsUtil.isNumber accepts its text: yellow while typing, red
 * when the text is not a number, and white on Enter; on Enter with a number it asks the owning
 * dialog to recalculate and repaint its plot panel.
 */
import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

class FieldKeyListener extends KeyAdapter
  {

  final SettingsDialog3 owner;

  FieldKeyListener(SettingsDialog3 owner)
    {
    this.owner = owner;
    }

  @Override
  public void keyReleased(KeyEvent e)
    {
    if (e.getKeyCode() == KeyEvent.VK_ENTER)
      {
      JTextField field = (JTextField)e.getSource();
      // Reset to white first so that a field left red clears once Enter confirms a number.
      field.setBackground(Color.WHITE);
      if (SettingsUtil.isNumber(field.getText()))
        {
        owner.recalculate();
        owner.plotPanel.repaint();
        }
      else
        {
        field.setBackground(Color.RED);
        }
      }
    }

  @Override
  public void keyTyped(KeyEvent e)
    {
    if (e.getKeyCode() == KeyEvent.VK_ENTER)
      {
      return;
      }

    JTextField field = (JTextField)e.getSource();
    field.setBackground(Color.YELLOW);
    if (!SettingsUtil.isNumber(field.getText()))
      {
      field.setBackground(Color.RED);
      }
    }
  }
