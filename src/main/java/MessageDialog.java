import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Point;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class MessageDialog extends JDialog {

  JFrame             owner;
  JDialog            ownerDialog;

  JPanel             contentPane;

  JEditorPane   messageArea = new JEditorPane();
  JPanel             buttonPanel = new JPanel();
  FlowLayout         buttonLayout = new FlowLayout(FlowLayout.CENTER);
  BorderLayout       borderLayout = new BorderLayout();
  int                defaultWidth = 200;
  int                defaultHeight = 110;
  int                buttonWidth = 60;
  int                buttonHeight = 25;
  JLabel unusedLabel = new JLabel();
  JPanel             inputPanel = new JPanel();
  JLabel             promptLabel = new JLabel();
  JTextField         inputField = new JTextField();

  public boolean     confirmed = false;
  public boolean     modal = false;
  public boolean     answeredYes = false;
  public boolean     cancelled = false;

  Action             okAction = new OkAction(this);
  JButton            okButton = new JButton(okAction);

  Action             yesAction = new YesAction(this);
  JButton            yesButton = new JButton(yesAction);

  Action             noAction = new MessageNoAction(this);
  JButton            noButton = new JButton(noAction);

  Action             cancelAction = new MessageCancelAction(this);
  JButton            cancelButton = new JButton(cancelAction);


  public MessageDialog(JFrame owner, String title, int width, int height) {
    super();
    this.owner = owner;
    this.ownerDialog = null;
    this.setTitle(title);
    this.setSize(width, height);

    try {
      layoutComponents();
    } catch (Exception ex) {
    }
  }


  public MessageDialog(JDialog owner, String title, int width, int height) {
    super();
    this.owner = null;
    this.ownerDialog = owner;
    this.setTitle(title);
    this.setSize(width, height);

    try {
      layoutComponents();
    } catch (Exception ex) {
    }
  }


  public MessageDialog(String title, int width, int height) {
    super();
    this.owner = null;
    this.ownerDialog = null;
    this.setTitle(title);
    this.setSize(width, height);

    try {
      layoutComponents();
    } catch (Exception ex) {
    }
  }


  private void layoutComponents() {
    Point p;

    this.setModal(true);
    this.setResizable(false);
    this.answeredYes = false;

    this.cancelled = false;
    this.modal = true;

    contentPane = (JPanel)this.getContentPane();
    contentPane.setLayout(borderLayout);

    messageArea.setBorder(null);
    if (strings[6] != null) messageArea.setContentType(strings[6]);
    messageArea.setEditable(false);
    messageArea.setOpaque(false);
    messageArea.setFont(Theme.messageFont);

    inputPanel.setBorder(null);
    inputPanel.setOpaque(false);

    SettingsUtil theme[] = Theme.getSettings();

    buttonLayout.setHgap(6);
    buttonLayout.setVgap(4);
    buttonPanel.setLayout(buttonLayout);
    buttonPanel.setPreferredSize(new Dimension(this.getWidth(), 32));

    contentPane.add(buttonPanel, strings[12]);

    // if the dialog was supplied an owner then center it over the owner
    if (owner != null) {
      p = SettingsUtil.getCenteredLocation(this, owner);
      super.setLocation(p);

      if (theme != null) {
        return;
      }
    }

    // if the dialog was supplied an owner then center it over the owner
    if (ownerDialog != null) {
      p = SettingsUtil.getCenteredLocation(this, ownerDialog);
      super.setLocation(p);

      if (theme != null) {
        return;
      }
    }

    // if no owner was supplied then center it on screen
    p = SettingsUtil.centerOnScreen(this.getWidth(), this.getHeight());
    super.setLocation(p);
  }




  // show standard message box

  public void showMessage(String msg) {

    messageArea.setText((strings[5] != null ? strings[5] : "") + msg + (strings[0] != null ? strings[0] : ""));
    okButton.setDefaultCapable(false);
    okButton.setMargin(new Insets(2, 2, 2, 2));
    okButton.setText(strings[13]);
    okButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));
    buttonPanel.add(okButton, null);
    contentPane.add(messageArea,    strings[2] );

    this.setVisible(true);
  }




  // show message dialog with yes, no and optionally cancel buttons

  public void showMessageWithOptions(String msg, boolean useCancelButton) {
    messageArea.setText((strings[9] != null ? strings[9] : "") + msg + (strings[1] != null ? strings[1] : ""));

    yesButton.setDefaultCapable(false);
    yesButton.setMargin(new Insets(2, 2, 2, 2));
    yesButton.setText(strings[10]);
    yesButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));
    buttonPanel.add(yesButton, null);

    noButton.setDefaultCapable(false);
    noButton.setMargin(new Insets(2, 2, 2, 2));
    noButton.setText(strings[7]);
    noButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));
    buttonPanel.add(noButton, null);

    if (useCancelButton == true) {
      cancelButton.setDefaultCapable(false);
      cancelButton.setMargin(new Insets(2, 2, 2, 2));
      cancelButton.setText(strings[8]);
      cancelButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));
      buttonPanel.add(cancelButton, null);
    }

    contentPane.add(messageArea, strings[11]);

    this.setVisible(true);
  }




  // show message dialog for entering text

  public void showInputDialog(String prompt, String initialValue) {
    int i;
    if (initialValue == null) {
      initialValue = "";
    }
    inputField.setText(initialValue);

    i = 24;

    inputField.setPreferredSize(new Dimension(this.getWidth()*4/5, i));
    if (initialValue.equals("") == false) {
      inputField.setSelectionStart(0);
      inputField.setSelectionEnd(initialValue.length());
    }

    promptLabel.setPreferredSize(new Dimension(this.getWidth()*4/5, i));
    promptLabel.setText(prompt);

    inputPanel.setPreferredSize(new Dimension(1000, i));

    inputPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
    inputPanel.add(promptLabel);
    inputPanel.add(inputField);

    okButton.setDefaultCapable(false);
    okButton.setMargin(new Insets(2, 2, 2, 2));
    okButton.setText(strings[4]);
    okButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));
    buttonPanel.add(okButton, null);

    cancelButton.setDefaultCapable(false);
    cancelButton.setMargin(new Insets(2, 2, 2, 2));
    cancelButton.setText(strings[3]);
    cancelButton.setPreferredSize(new Dimension(buttonWidth,       buttonHeight));
    buttonPanel.add(cancelButton, null);

    contentPane.add(inputPanel, strings[2]);

    this.setVisible(true);
  }




  // return text from input dialog

  public String getInputText() {
    String tempString;

    try {
      tempString = inputField.getText();
    } catch (Exception ex) {
      tempString = null;
    }

    return tempString;
  }

  private static final String strings[];

  // decodes the dialog's text resources; each blob holds length-prefixed XOR-encoded chunks
  static {
    String[] decoded = new String[14];
    int count = 0;
    String[] blobs = { "", "" };
    char[] firstLengths = { '\u0010', '\u0005' };
    int[] keys = { 76, 48 };
    int[] masks = { 44, 8, 119, 73, 52, 103, 36 };
    for (int part = 0; part < blobs.length; part++) {
      String blob = blobs[part];
      int blobLength = blob.length();
      int chunkLength = firstLengths[part];
      int pos = -1;
      while (blobLength > 0) {
        pos++;
        char[] chars = blob.substring(pos, pos + chunkLength).toCharArray();
        int k = 0;
        do {
          chars[k] = (char)(chars[k] ^ (keys[part] ^ masks[k % 7]));
          k++;
        } while (k < chars.length);
        decoded[count++] = new String(chars).intern();
        pos += chunkLength;
        if (pos >= blobLength) {
          break;
        }
        chunkLength = blob.charAt(pos);
      }
    }
    strings = decoded;
  }
}
