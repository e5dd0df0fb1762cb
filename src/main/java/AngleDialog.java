import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

public class AngleDialog extends JDialog implements FocusListener {
  boolean updating=true;
  Hashtable settings;
  JPanel contentPanel;
  JTextField angleField;  // integer
  
  String errorMessage=null;
  
  public boolean accepted=false;
  Action cancelAction = new DismissDialogAction(this);
  javax.swing.JButton cancelButton = new javax.swing.JButton(cancelAction);
  Action okAction = new AngleAcceptAction(this);
  javax.swing.JButton okButton = new javax.swing.JButton(okAction);

  private static final String[] texts;

  static {
    // decode the encoded string table: each part is prefixed by its length
    String[] decoded = new String[13];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    int partLength = '&';
    int pos = -1;
    int key = 28;
    boolean lastBlock = false;
    while (dataLength > 0) {
      pos++;
      decoded[count++] = decode(data.substring(pos, pos + partLength), key);
      pos += partLength;
      if (pos < dataLength) {
        partLength = data.charAt(pos);
        continue;
      }
      if (lastBlock) { break; }
      data = "";
      dataLength = data.length();
      partLength = '\u000b';
      pos = -1;
      key = 67;
      lastBlock = true;
    }
    texts = decoded;
  }

  private static String decode(String part, int key) {
    char[] chars = part.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      switch (i % 7) {
        case 0: mask = 126; break;
        case 1: mask = 13; break;
        case 2: mask = 101; break;
        case 3: mask = 48; break;
        case 4: mask = 106; break;
        case 5: mask = 51; break;
        default: mask = 109; break;
      }
      chars[i] = (char) (chars[i] ^ (key ^ mask));
    }
    return new String(chars).intern();
  }
  
  public AngleDialog(JDialog frame) {
    super(frame, texts[3], true);
    super.setResizable(true);
    setSize(240, 210);
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension size=this.getSize();
    if (size.height > d.height) { size.height = d.height; }
    if (size.width > d.width) { size.width = d.width;}
    super.setLocation(SettingsUtil.getCenteredLocation(this, frame));
    
    try { buildLayout(); }
    catch(Exception e) { e.printStackTrace(); }
  }
  
  @Override
  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
    if(e.getID() == WindowEvent.WINDOW_CLOSING) {
      accepted=false; dispose();
    }
  }

  private void buildLayout() {
    this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    contentPanel = (JPanel)this.getContentPane();
    contentPanel.setLayout(new BorderLayout());
    
    JPanel panel1 = new JPanel();
    panel1.setLayout(null);
    panel1.setBounds(new Rectangle(20, 20, 210, 40));
    JLabel label1 = new JLabel(texts[11]);
    label1.setBounds(new Rectangle(10, 20, 130, 20));
    angleField = new JTextField();
    angleField.setBounds(new Rectangle(label1.getX()+label1.getWidth(), 20, 40, 20));
    angleField.addFocusListener(this);
    JLabel label5 = new JLabel(texts[5]);
    label5.setBounds(new Rectangle(angleField.getX()+angleField.getWidth()+4, 20, 40, 20));
    panel1.add(label1, null);
    panel1.add(angleField, null);
    panel1.add(label5, null);
    
    JPanel panel2=new JPanel();
    panel2.setPreferredSize(new Dimension(this.getWidth(), 32));
    FlowLayout flowLayout = new FlowLayout(FlowLayout.RIGHT);
    flowLayout.setHgap(6);
    flowLayout.setVgap(4);
    panel2.setLayout(flowLayout);

    okButton.setMargin(new Insets(2, 2, 2, 2));
    okButton.setText(texts[4]);
    okButton.setDefaultCapable(false);
    okButton.setPreferredSize(new Dimension(50, 25));
    cancelButton.setDefaultCapable(false);
    cancelButton.setMargin(new Insets(2, 2, 2, 2));
    cancelButton.setText(texts[6]);
    cancelButton.setPreferredSize(new Dimension(50, 25));
    panel2.add(cancelButton, null);
    panel2.add(okButton, null);

    contentPanel.add(panel1, texts[1]);
    contentPanel.add(panel2, texts[9]);
  }

  public void loadSettings(Hashtable my_settings) {
    // set the dialog elements to the current settings
    updating=true;
    this.settings=my_settings;

    // angle
    int anglex = SettingsUtil.getInt(settings, texts[2], Integer.valueOf(0)); // Angle is 0
    if(Math.abs(anglex)>=360) { anglex=0; } // -359..359
    angleField.setText(String.valueOf(anglex));
    updating=false;
  }

  public Hashtable saveSettings() {
    if(settings==null) { settings=new Hashtable(); }
        
    // angle
    String h = angleField.getText();
    int anglex=Integer.valueOf(h);
    settings.put(texts[7], anglex);
    
    return settings;
  }

  private boolean checkInput() {
    if(!this.checkValid()) {
      // display error message
      new MessageDialog(this, texts[8], 600, 90).showMessage(errorMessage);
      return false;
    }
    return true;
  }

  /*
   * Validate user input
   */
  public boolean checkValid() {
    errorMessage=null;
    angleField.setBackground(Color.WHITE); // default
    
    String t=angleField.getText();
    Integer anglei;
    try {
      // angle
      t=angleField.getText();
    }
    catch (Exception e) { errorMessage=texts[0]; }
    if( (!SettingsUtil.isValidNumber(t)) || (SettingsUtil.isInteger(t)==false) ) {
      errorMessage=texts[10];
      angleField.setBackground(Color.YELLOW);
      return false;
    }
    // range -359..359
    anglei=Integer.valueOf(t);
    if(Math.abs(anglei)>=360) { 
      errorMessage=texts[12];
      angleField.setBackground(Color.YELLOW);
      return false;
    }
              
    return true;
  }
  
  @Override
  public void focusGained(FocusEvent event) {
    // Select all text on edit text fields when focus gained
    JTextField field=(JTextField)event.getSource();
    try {
      if(field.isEnabled()) { field.selectAll(); }
    }
    catch(Exception e) {}  
  }

  @Override
  public void focusLost(FocusEvent event) {
  }

  // lets the dialog's actions run the input check
  static boolean isInputAccepted(AngleDialog dialog) {
    return dialog.checkInput();
  }
}
