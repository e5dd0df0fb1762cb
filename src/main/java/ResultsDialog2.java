import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class ResultsDialog2 extends JDialog {

    boolean checked = false;
    MainFrame2 owner;
    StepControlPanel toolBar;
    GraphPanel5 resultPanel;
    int dialogWidth = 400;
    int dialogHeight = 800;
    JLabel statusLabel = new JLabel();
    Action applyAction = new ApplyAction6(this);
    JButton applyButton = new JButton(this.applyAction);
    Action cancelAction = new CancelAction13(this);
    JButton cancelButton = new JButton(this.cancelAction);
    Action retryAction = new ResultsClearAction(this);
    JButton retryButton = new JButton(this.retryAction);

    private static final String[] strings;

    // Decodes the two packed, length-prefixed string blocks into the string table.
    static {
        String[] decoded = new String[23];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        int chunkLength = '\u0007';
        int offset = -1;
        int key = 28;
        boolean lastBlock = false;
        while (packedLength > 0) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int pos = 0;
            do {
                int mask;
                switch (pos % 7) {
                    case 0:
                        mask = 2;
                        break;
                    case 1:
                        mask = 116;
                        break;
                    case 2:
                        mask = 66;
                        break;
                    case 3:
                        mask = 44;
                        break;
                    case 4:
                        mask = 66;
                        break;
                    case 5:
                        mask = 27;
                        break;
                    default:
                        mask = 103;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (key ^ mask));
                pos++;
            } while (pos < chars.length);
            decoded[count++] = new String(chars).intern();
            offset += chunkLength;
            if (offset < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            if (lastBlock) {
                break;
            }
            packed = "";
            packedLength = ""
                    .length();
            chunkLength = '\u001f';
            offset = -1;
            key = 93;
            lastBlock = true;
        }
        strings = decoded;
    }


    public ResultsDialog2(MainFrame2 parent) {
        super(parent, strings[13], true);

        this.owner = parent;

        try {
            layoutComponents();
        } catch (Exception e) {
        }
    }


    private void layoutComponents() {

        super.setResizable(true);

        boolean am = PeakClassifier.isEnabled();

        this.setSize(new Dimension(this.dialogWidth, this.dialogHeight));


        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        boolean z = am;
        Dimension maxSize = this.getSize();

        if (maxSize.height > screenSize.height) {
            maxSize.height = screenSize.height;
        }

        if (maxSize.width > screenSize.width) {
            maxSize.width = screenSize.width;
        }

        super.setLocation(SettingsUtil.getCenteredLocation(
        this, owner));

        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);


        setSize(dialogWidth, dialogHeight);
        setModal(true);
        setResizable(true);
        setLayout(new BorderLayout());


        toolBar = new StepControlPanel(this);
        toolBar.setPreferredSize(new Dimension(1000, 30));
        add(toolBar, strings[2]);


        resultPanel = new GraphPanel5(this);

        add(resultPanel, strings[9]);


        JPanel lowerPanel = new JPanel();
        FlowLayout bottomLayout = new FlowLayout(FlowLayout.RIGHT);
        bottomLayout.setHgap(6);
        bottomLayout.setVgap(4);


        lowerPanel.setLayout(bottomLayout);
        lowerPanel.setPreferredSize(new Dimension(2000, 32));

        this.statusLabel.setText("");
        statusLabel.setForeground(Color.BLACK);


        if (AppConfig.listener.isEnabled()) {
            if (owner.session.settings.enabled) {
                this.statusLabel.setText(strings[5]);
                this.statusLabel.setFont(Theme.defaultFont);

                if (z) {
                    statusLabel.setFont(Theme.warningFont);
                    statusLabel.setForeground(Color.RED);
                    this.statusLabel.setText(strings[7]);
                }
            } else {
                statusLabel.setFont(Theme.warningFont);
                statusLabel.setForeground(Color.RED);
                this.statusLabel.setText(strings[7]);
            }
        }


        applyButton.setDefaultCapable(false);
        applyButton.setMargin(new Insets(2, 2, 2, 2));
        applyButton.setText(strings[17]);

        cancelButton.setDefaultCapable(false);
        cancelButton.setMargin(new Insets(2, 2, 2, 2));
        cancelButton.setText(strings[14]);

        retryButton.setMargin(new Insets(2, 2, 2, 2));
        retryButton.setText(strings[8]);
        retryButton.setDefaultCapable(false);


        lowerPanel.add(statusLabel);
        lowerPanel.add(applyButton);
        lowerPanel.add(cancelButton);
        lowerPanel.add(retryButton);


        add(lowerPanel, strings[20]);


    }


    @Override
    protected void processWindowEvent(WindowEvent e) {

        super.processWindowEvent(e);

        if (e.getID() == WindowEvent.WINDOW_CLOSING) {

            dispose();
        }

        e.getID();

    }




    public void setResults(Vector results) {
        resultPanel.setEntries(results);

        toolBar.refresh();

        setTitle(new StringBuilder(strings[21])
        .append(owner.session.name).toString());


    }


    public Vector getResults() {
        return resultPanel.getEntries();
    }



    public void confirmClear() {

        MessageDialog ad = new MessageDialog(
        this, strings[0], 320, 120);


        String message = strings[1];

        ad.showMessageWithOptions(message, false);

        if (!ad.answeredYes) {
            return;
        }

        resultPanel.setEntries((Vector) null);

        resultPanel.repaint();

    }


    private boolean validateResults() {

        boolean am = PeakClassifier.isEnabled();

        Vector results = resultPanel.getEntries();

        boolean z = am;

        if (results == null) {
            return true;
        }

        String text = null;

        int resultSize = 0;

        for (int i = 0; ; i++) {

            Object entry;

            if (i >= results.size()) {
                entry = text;

                if (z) {
                    if (text == null) {
                        return true;
                    }

                    String message;

                    if (resultSize > 1) {
                        message = text.replaceAll(strings[16], strings[3]) + strings[12];
                    } else {
                        message = text + strings[15];
                    }

                    MessageDialog dialog = new MessageDialog(this, strings[11], 400, 120);
                    dialog.showMessageWithOptions(message, false);

                    return !dialog.answeredYes;
                }
            } else {
                entry = results.get(i);
            }

            Hashtable result = (Hashtable) entry;

            boolean allInvalid = SettingsUtil.getBoolean(result, strings[6], true);


            if (allInvalid) {
                continue;
            }


            double mutation = SettingsUtil.getDouble(result, strings[10], 0.0);

            resultSize++;

            if (text == null) {
                text =
                strings[4] + SettingsUtil.formatNumber(mutation, 3) + strings[18];

                if (z) {
                    continue;
                }
            }

            text = text + strings[22]
            + SettingsUtil.formatNumber(mutation, 3) + strings[19];

        }

    }

    static void clear(ResultsDialog2 dialog) {
        dialog.confirmClear();
    }

    static boolean isValid(ResultsDialog2 dialog) {
        return dialog.validateResults();
    }
}
