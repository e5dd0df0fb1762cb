/*
 * Builds a fixed, non-resizable modal box with the product name label above the vendor label and
 * one centered button below, which disposes the dialog through DisposeAboutAction. The texts are
 * read from AppConfig when the box is built, so each new box shows the values those fields hold at
 * that moment.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/** The modal About box of the program's windows: the product name and its maker, closed by its button. */
public class AboutDialog extends JDialog {
    Action closeAction = new DisposeAboutAction(this);
    JButton closeButton = new JButton(closeAction);

    public AboutDialog(Window owner) {
        super(owner, AppConfig.productName, JDialog.DEFAULT_MODALITY_TYPE);
        setResizable(false);
        JPanel content = (JPanel) getContentPane();
        content.setLayout(new BorderLayout());
        content.setBorder(BorderFactory.createEmptyBorder(12, 24, 8, 24));
        JLabel nameLabel = new JLabel(AppConfig.productName, SwingConstants.CENTER);
        JLabel vendorLabel = new JLabel(AppConfig.vendor, SwingConstants.CENTER);
        content.add(nameLabel, BorderLayout.NORTH);
        content.add(vendorLabel, BorderLayout.CENTER);
        // The button takes the look and feel's OK text, replacing the name it got from its action.
        closeButton.setText(UIManager.getString("OptionPane.okButtonText"));
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        buttonPanel.add(closeButton);
        content.add(buttonPanel, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(closeButton);
        // Packing before placing gives the dialog its size, which setLocationRelativeTo needs to
        // center it over the owner.
        pack();
        setLocationRelativeTo(owner);
    }
}
