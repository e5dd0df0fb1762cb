import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SettingsPanel16 extends JPanel implements FocusListener, KeyListener {
   OptionsPanel4 config;
   Hashtable values;
   boolean ignoreEvents = true;
   boolean edited = false;
   JButton leftButton = new JButton();
   JButton rightButton = new JButton();
   ValueEditorPanel2[] rows;
   private static final String[] strings;

   public SettingsPanel16(OptionsPanel4 config) {
      this.config = config;
      this.setLayout(null);

      try {
         this.buildLayout();
      } catch (Exception e) {
         ;
      }

   }

   private void buildLayout() {
      this.leftButton.setBounds(this.config.rowHeight, 8, this.config.tabSizes[0] - 1, 18);
      this.leftButton.setText(strings[30]);
      this.leftButton.setFocusable(false);
      this.leftButton.setDefaultCapable(false);
      this.leftButton.setContentAreaFilled(false);
      this.leftButton.setOpaque(true);
      this.leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
      this.leftButton.setBackground(Theme.buttonBackground);
      this.leftButton.setForeground(Theme.buttonForeground);
      SettingsUtil[] guards = FilterSettings2.getGuard();
      this.add(this.leftButton, null);
      this.rightButton.setBounds(this.leftButton.getX() + this.leftButton.getWidth(), 8, this.config.tabSizes[1] - 1, 18);
      this.rightButton.setText(strings[21]);
      this.rightButton.setFocusable(false);
      this.rightButton.setDefaultCapable(false);
      this.rightButton.setContentAreaFilled(false);
      this.rightButton.setOpaque(true);
      this.rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
      this.rightButton.setBackground(Theme.buttonBackground);
      this.rightButton.setForeground(Theme.buttonForeground);
      this.add(this.rightButton, null);
      this.rows = new ValueEditorPanel2[this.config.owner.secondaryTemplates.size()];
      int index = 0;
      boolean checkBounds;
      if (guards == null) {
         checkBounds = false;
      } else {
         checkBounds = true;
      }

      while(true) {
         if (checkBounds) {
            if (index < this.config.owner.secondaryTemplates.size()) {
               checkBounds = false;
               continue;
            }

            if (guards != null) {
               return;
            }
         } else {
            this.rows[index] = new ValueEditorPanel2(new JFrame(), this.config.tabSizes);
            this.rows[index].setVisible(true);
            this.rows[index].setBounds(this.config.rowHeight, 26 + index * 17, this.config.totalWidth, 18);
            this.rows[index].textField.addFocusListener(this);
            this.rows[index].textField.addKeyListener(this);
            this.rows[index].comboBox.addActionListener(new SettingsPanel16ActionRelay(this));
            this.rows[index].checkBox.addActionListener(new SettingsPanel16SecondaryActionRelay(this));
            this.add(this.rows[index], null);
         }

         ++index;
         checkBounds = true;
      }
   }

   public void setValues(Hashtable values) {
      SettingsUtil[] guards = FilterSettings2.getGuard();
      this.ignoreEvents = true;
      this.values = values;
      int index = 0;
      boolean checkBounds;
      if (guards == null) {
         checkBounds = false;
      } else {
         checkBounds = true;
      }

      while(true) {
         Object entry;
         if (checkBounds) {
            if (index < this.config.owner.secondaryTemplates.size()) {
               checkBounds = false;
               continue;
            }

            entry = this;
            if (guards != null) {
               this.ignoreEvents = false;
               return;
            }
         } else {
            entry = this.config.owner.secondaryTemplates.get(index);
         }

         Hashtable settings = (Hashtable)entry;
         String type = SettingsUtil.getString(settings, strings[5], "");
         String control = SettingsUtil.getString(settings, strings[19], "");
         String key = SettingsUtil.getString(settings, strings[16], "");
         Boolean missing = false;
         lookup: {
            if (type.equals(strings[0])) {
               Double number = SettingsUtil.getDouble(values, key, SettingsUtil.getDouble(settings, strings[15], (Double)null));
               if (number != null) {
                  settings.put(strings[15], number);
                  if (guards != null) {
                     break lookup;
                  }
               }

               missing = true;
               if (guards != null) {
                  break lookup;
               }
            }

            if (type.equals(strings[26])) {
               Integer integer = SettingsUtil.getInteger(values, key, SettingsUtil.getInteger(settings, strings[15], (Integer)null));
               if (integer != null) {
                  settings.put(strings[15], integer);
                  if (guards != null) {
                     break lookup;
                  }
               }

               missing = true;
               if (guards != null) {
                  break lookup;
               }
            }

            if (type.equals(strings[25])) {
               String text = SettingsUtil.getString(values, key, SettingsUtil.getString(settings, strings[15], (String)null));
               if (text != null) {
                  settings.put(strings[15], text);
                  if (guards != null) {
                     break lookup;
                  }
               }

               missing = true;
               if (guards != null) {
                  break lookup;
               }
            }

            if (type.equals(strings[17])) {
               Boolean flag = SettingsUtil.getBoolean(values, key, SettingsUtil.getBoolean(settings, strings[15], (Boolean)null));
               if (flag != null) {
                  settings.put(strings[15], flag);
                  if (guards == null) {
                     missing = true;
                  }
               } else {
                  missing = true;
               }
            }
         }

         this.rows[index].loading = true;
         if (missing || key.equals(strings[13]) || key.equals("")) {
            this.rows[index].load(new Hashtable());
            this.rows[index].textField.removeFocusListener(this);
            this.rows[index].textField.removeKeyListener(this);
            if (guards == null) {
               this.rows[index].load(settings);
            }
         } else {
            this.rows[index].load(settings);
         }

         naming: {
            if (control.equals(strings[1])) {
               this.rows[index].textField.setName(key);
               if (guards != null) {
                  break naming;
               }
            }

            if (control.equals(strings[29])) {
               this.rows[index].comboBox.setName(key);
               if (guards != null) {
                  break naming;
               }
            }

            if (control.equals(strings[22])) {
               this.rows[index].checkBox.setName(key);
            }
         }

         this.rows[index].loading = false;
         ++index;
         checkBounds = true;
      }
   }

   public void getValues(Hashtable values) {
      SettingsUtil[] guards = FilterSettings2.getGuard();
      if (values == null) {
         values = new Hashtable();
      }

      int index = 0;
      boolean checkBounds;
      if (guards == null) {
         checkBounds = false;
      } else {
         checkBounds = true;
      }

      while(true) {
         if (checkBounds) {
            if (index < this.rows.length) {
               checkBounds = false;
               continue;
            }

            if (guards != null) {
               return;
            }
         } else {
            this.rows[index].save((Hashtable)this.config.owner.secondaryTemplates.get(index));
         }

         Hashtable settings = (Hashtable)this.config.owner.secondaryTemplates.get(index);
         String type = SettingsUtil.getString(settings, strings[28], "");
         String key = SettingsUtil.getString(settings, strings[12], "");
         store: {
            if (type.equals(strings[2])) {
               Double number = SettingsUtil.getDouble(settings, strings[27], (Double)null);
               if (number == null) {
                  break store;
               }

               values.put(key, number);
               if (guards != null) {
                  break store;
               }
            }

            if (type.equals(strings[3])) {
               Integer integer = SettingsUtil.getInteger(settings, strings[15], (Integer)null);
               if (integer == null) {
                  break store;
               }

               values.put(key, integer);
               if (guards != null) {
                  break store;
               }
            }

            if (type.equals(strings[9])) {
               String text = SettingsUtil.getString(settings, strings[15], (String)null);
               if (text == null) {
                  break store;
               }

               values.put(key, text);
               if (guards != null) {
                  break store;
               }
            }

            if (type.equals(strings[8])) {
               Boolean flag = SettingsUtil.getBoolean(settings, strings[15], (Boolean)null);
               if (flag != null) {
                  values.put(key, flag);
               }
            }
         }

         ++index;
         checkBounds = true;
      }
   }

   private void clearEdited() {
      this.config.owner.refresh(false);
      this.edited = false;
   }

   @Override
   public void focusGained(FocusEvent event) {
      try {
         JTextField source = (JTextField)event.getSource();
         try {
            if (source.isEnabled()) {
               source.selectAll();
            }
         } catch (Exception e) {
            throw wrapException(e);
         }
      } catch (Exception e) {
      }
   }

   @Override
   public void focusLost(FocusEvent event) {
   }

   @Override
   public void keyPressed(KeyEvent event) {
      try {
         edited = true;
         SettingsUtil[] guards = FilterSettings2.getGuard();
         try {
            if (event.getKeyCode() != 10) {
               return;
            }
         } catch (Exception e) {
            throw wrapException(e);
         }
         JTextField source = null;
         try {
            source = (JTextField) event.getSource();
         } catch (Exception ignored) {
         }
         try {
            if (source == null) {
               return;
            }
         } catch (Exception e) {
            throw wrapException(e);
         }
         String name = source.getName();
         String text = source.getText();
         boolean accepted = true;
         validation: {
            if (name.equalsIgnoreCase(strings[20])) {
               String errorMessage = validateValues(text);
               if (errorMessage != null) {
                  source.setToolTipText(errorMessage);
                  source.setBackground(Color.RED);
                  return;
               }
            } else {
               if (name.equalsIgnoreCase(strings[14])) {
                  try {
                     Integer levels = Integer.valueOf(text);
                     if (MathUtil.needsIncrement(levels.intValue())) {
                        levels++;
                     }
                     try {
                        if (levels.intValue() < FilterSettings2.stepCount) {
                           source.setText(String.valueOf(FilterSettings2.stepCount));
                           if (guards != null) {
                              break validation;
                           }
                        }
                        if (levels.intValue() <= FilterSettings2.maxValue) {
                           break validation;
                        }
                     } catch (Exception e) {
                        throw wrapException(e);
                     }
                     source.setText(String.valueOf(FilterSettings2.maxValue));
                     break validation;
                  } catch (Exception e) {
                     try {
                        source.setText(String.valueOf(this.config.owner.defaults.taps));
                     } catch (Exception e1) {
                        throw wrapException(e1);
                     }
                     if (guards != null) {
                        break validation;
                     }
                  }
               }
               if (name.equalsIgnoreCase(strings[23])) {
                  try {
                     Integer angle = Integer.valueOf(text);
                     try {
                        if (angle.intValue() >= 0) {
                           if (angle.intValue() < 360) {
                              break validation;
                           }
                        }
                     } catch (Exception e) {
                        throw wrapException(e);
                     }
                     source.setText(String.valueOf(0));
                     break validation;
                  } catch (Exception e) {
                     try {
                        source.setText(String.valueOf(this.config.owner.defaults.angle));
                     } catch (Exception e1) {
                        throw wrapException(e1);
                     }
                     if (guards != null) {
                        break validation;
                     }
                  }
               }
               try {
                  if (!SettingsUtil.isNumber(text)) {
                     accepted = false;
                  }
               } catch (Exception e) {
                  throw wrapException(e);
               }
            }
         }
         try {
            if (accepted) {
               source.setBackground(Color.WHITE);
               source.setToolTipText("");
               clearEdited();
               if (guards != null) {
                  return;
               }
            }
            source.setBackground(Color.RED);
         } catch (Exception e) {
            throw wrapException(e);
         }
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   private String validateValues(String levelSettings) {
      SettingsUtil[] guards = FilterSettings2.getGuard();
      try {
         String[] parts = levelSettings.split("");
         if (parts.length == 4) {
            double[] prev = new double[4];
            int i = 0;
            boolean checkBounds;
            if (guards == null) {
               checkBounds = false;
            } else {
               checkBounds = true;
            }
            while (true) {
               if (checkBounds) {
                  if (i >= parts.length) {
                     return null;
                  }
                  checkBounds = false;
               } else {
                  String label = String.valueOf(i + 1);
                  if (!SettingsUtil.isNumber(parts[i])) {
                     return strings[11] + label + strings[18];
                  }
                  prev[i] = SettingsUtil.parseDouble(parts[i]);
                  if (prev[i] < 1.0) {
                     return strings[10] + label + strings[4];
                  }
                  try {
                     if (i > 0) {
                        if (prev[i] <= prev[i - 1]) {
                           return strings[10] + label + strings[7];
                        }
                     }
                  } catch (Exception e) {
                     throw wrapException(e);
                  }
                  i++;
                  checkBounds = true;
               }
            }
         }
      } catch (Exception ignored) {
         return strings[24];
      }
      return strings[6];
   }

   @Override
   public void keyReleased(KeyEvent event) {
      if (event.getKeyCode() != 10) {
         ;
      } else {
         JTextField source = (JTextField)event.getSource();
         source.selectAll();
      }

   }

   @Override
   public void keyTyped(KeyEvent event) {
      if (String.valueOf(event.getKeyChar()).equals("\n")) {
         ;
      } else {
         this.edited = true;
         JTextField source = (JTextField)event.getSource();
         source.setBackground(Color.YELLOW);
      }
   }

   void onButtonAction(ActionEvent event) {
      if (this.ignoreEvents) {
      } else {
         this.clearEdited();
      }
   }

   // Passes the exception through unchanged.
   private static Exception wrapException(Exception e) {
      return e;
   }

   // Rethrows any throwable without it being declared.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }

   // Decodes the string table.
   static {
      String[] decoded = new String[31];
      int count = 0;
      String source = "";
      int sourceLength = "".length();
      char chunkLength = '\u0006';
      int position = -1;

      String[] result;
      outer:
      while(true) {
         if (sourceLength == 0) { result = decoded; break; }
         int seed = 31;
         ++position;
         String chunk = source.substring(position, position + chunkLength);
         int mode = -1;

         while(true) {
            int currentMode = mode;
            char[] chars = chunk.toCharArray();
            int charCount = chars.length;
            int index = 0;
            int end = charCount;
            char[] buffer = chars;
            int key = seed;
            boolean checkDone;
            if (charCount <= 1) {
               checkDone = false;
            } else {
               checkDone = true;
            }

            while(true) {
               if (checkDone) {
                  if (end <= index) {
                     String value = (new String(buffer)).intern();
                     switch(currentMode) {
                        case 0:
                           decoded[count++] = value;
                           if ((position += chunkLength) < sourceLength) {
                              chunkLength = source.charAt(position);
                              break;
                           }
                           result = decoded;
                           break outer;
                        default:
                           decoded[count++] = value;
                           if ((position += chunkLength) < sourceLength) {
                              chunkLength = source.charAt(position);
                              continue outer;
                           }

                           source = "";
                           sourceLength = "".length();
                           chunkLength = '\u0005';
                           position = -1;
                           break;
                     }

                     seed = 75;
                     ++position;
                     chunk = source.substring(position, position + chunkLength);
                     mode = 0;
                     break;
                  }

                  checkDone = false;
                  continue;
               }

               int xorKey = key;
               char[] target = buffer;
               int targetIndex = index;

               while(true) {
                  char current = target[targetIndex];
                  int mask;
                  switch(index % 7) {
                     case 0:
                        mask = 126;
                        break;
                     case 1:
                        mask = 10;
                        break;
                     case 2:
                        mask = 6;
                        break;
                     case 3:
                        mask = 40;
                        break;
                     case 4:
                        mask = 30;
                        break;
                     case 5:
                        mask = 2;
                        break;
                     default:
                        mask = 77;
                  }

                  target[targetIndex] = (char)(current ^ (xorKey ^ mask));
                  ++index;
                  if (key != 0) {
                     checkDone = true;
                     break;
                  }

                  xorKey = key;
                  target = buffer;
                  targetIndex = key;
               }
            }
         }
      }

      strings = result;
   }
}
