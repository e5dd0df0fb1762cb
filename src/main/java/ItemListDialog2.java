import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.io.File;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

/** The modal list of files to take in turn: files are added from a chooser, removed and put in order, and the list is accepted once it holds any. */
public class ItemListDialog2 extends JDialog {

    Window owner;
    Vector files = new Vector();
    public boolean accepted = false;

    JList fileList = new JList();
    Action loadAction = new SettingsLoadFilesAction(this);
    JButton loadButton = new JButton(loadAction);
    Action removeAction = new SettingsRemoveSelectedAction(this);
    JButton removeButton = new JButton(removeAction);
    Action moveUpAction = new SettingsMoveUpAction(this);
    JButton moveUpButton = new JButton(moveUpAction);
    Action moveDownAction = new SettingsMoveDownAction(this);
    JButton moveDownButton = new JButton(moveDownAction);
    Action okAction = new SettingsConditionalAction(this);
    JButton okButton = new JButton(okAction);
    Action cancelAction = new SettingsClearAction(this);
    JButton cancelButton = new JButton(cancelAction);

    public ItemListDialog2(Window owner) {
        super(owner, "", JDialog.DEFAULT_MODALITY_TYPE);
        this.owner = owner;
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        JPanel content = (JPanel) getContentPane();
        content.setLayout(new BorderLayout());
        fileList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        fileList.addMouseListener(new ClickCountLogMouseListener(this));
        JScrollPane scroll = new JScrollPane(fileList);
        scroll.setPreferredSize(new Dimension(360, 240));
        content.add(scroll, BorderLayout.CENTER);
        loadButton.setIcon(Icons.addIcon);
        removeButton.setIcon(Icons.removeIcon);
        moveUpButton.setIcon(Icons.moveUpIcon);
        moveDownButton.setIcon(Icons.moveDownIcon);
        JPanel sidePanel = new JPanel(new GridLayout(4, 1, 2, 2));
        sidePanel.add(loadButton);
        sidePanel.add(removeButton);
        sidePanel.add(moveUpButton);
        sidePanel.add(moveDownButton);
        JPanel sideHolder = new JPanel(new BorderLayout());
        sideHolder.add(sidePanel, BorderLayout.NORTH);
        content.add(sideHolder, BorderLayout.EAST);
        okButton.setText(UIManager.getString("OptionPane.okButtonText"));
        cancelButton.setText(UIManager.getString("OptionPane.cancelButtonText"));
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        content.add(buttonPanel, BorderLayout.SOUTH);
        pack();
        setLocation(SettingsUtil.centeredLocation(this, owner));
    }

    private void loadFiles() {
        JFileChooser chooser = new JFileChooser(AppConfig.lastDirectory);
        chooser.setMultiSelectionEnabled(true);
        if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File[] chosen = chooser.getSelectedFiles();
        for (int i = 0; i < chosen.length; i++) {
            String path = chosen[i].getPath();
            if (!files.contains(path)) {
                files.add(path);
            }
        }
        if (chosen.length > 0) {
            AppConfig.lastDirectory = chosen[0].getParent();
        }
        showFiles(files.size() - 1);
    }

    private void removeSelected() {
        int index = fileList.getSelectedIndex();
        if (index < 0) {
            return;
        }
        files.remove(index);
        showFiles(Math.min(index, files.size() - 1));
    }

    private void moveUp() {
        int index = fileList.getSelectedIndex();
        if (index <= 0) {
            return;
        }
        files.add(index - 1, files.remove(index));
        showFiles(index - 1);
    }

    private void moveDown() {
        int index = fileList.getSelectedIndex();
        if (index < 0 || index >= files.size() - 1) {
            return;
        }
        files.add(index + 1, files.remove(index));
        showFiles(index + 1);
    }

    private boolean hasEnoughItems() {
        return files.size() > 0;
    }

    private void runExport() {
        accepted = true;
        dispose();
    }

    private void showFiles(int selected) {
        fileList.setListData(files);
        if (selected >= 0) {
            fileList.setSelectedIndex(selected);
        }
    }

    static void invokeLoadFiles(ItemListDialog2 dialog) {
        dialog.loadFiles();
    }

    static void invokeRemoveSelected(ItemListDialog2 dialog) {
        dialog.removeSelected();
    }

    static void invokeMoveUp(ItemListDialog2 dialog) {
        dialog.moveUp();
    }

    static void invokeMoveDown(ItemListDialog2 dialog) {
        dialog.moveDown();
    }

    static boolean invokeHasEnoughItems(ItemListDialog2 dialog) {
        return dialog.hasEnoughItems();
    }

    static void invokeRunExport(ItemListDialog2 dialog) {
        dialog.runExport();
    }
}
