/*
 * Shows a modal list of string options above right-aligned OK and Cancel buttons. The buttons are
 * driven by EnableOptionAction and DisableOptionAction, which receive this dialog. The caller
 * fills the list with setOptions, shows the dialog, and after it closes reads accepted and
 * getSelection.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

/** The modal choice of one option from a list, over the file import dialog: the first option is chosen until another is picked. */
public class OptionDialog extends JDialog {

    /**
     * False until one of the button actions sets it, so closing the window by its frame leaves it
     * false.
     */
    public boolean accepted = false;

    JList optionList = new JList();
    Action okAction = new EnableOptionAction(this);
    JButton okButton = new JButton(okAction);
    Action cancelAction = new DisableOptionAction(this);
    JButton cancelButton = new JButton(cancelAction);

    public OptionDialog(FileImportDialog owner) {
        // Modal, so setVisible(true) blocks the caller until the dialog is disposed.
        super(owner, "", true);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        JPanel content = (JPanel) getContentPane();
        content.setLayout(new BorderLayout());
        optionList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JScrollPane scroll = new JScrollPane(optionList);
        scroll.setPreferredSize(new Dimension(260, 160));
        content.add(scroll, BorderLayout.CENTER);
        okButton.setText(UIManager.getString("OptionPane.okButtonText"));
        cancelButton.setText(UIManager.getString("OptionPane.cancelButtonText"));
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        content.add(buttonPanel, BorderLayout.SOUTH);
        // pack runs before positioning, so the centred location is computed from the final size.
        pack();
        setLocation(SettingsUtil.centeredLocation(this, owner));
    }

    /**
     * Each element must be a String, because getSelection casts it. With an empty vector no row is
     * selected, and getSelection returns null.
     */
    public void setOptions(Vector options) {
        optionList.setListData(options);
        if (options.size() > 0) {
            optionList.setSelectedIndex(0);
        }
    }

    public String getSelection() {
        return (String) optionList.getSelectedValue();
    }
}
