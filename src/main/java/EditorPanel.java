/*
 * Edits one formula in a modal dialog: loadSettings fills the model list, the fields and the name
 * menu from a table, the user edits, and OK or Cancel sets accepted and disposes the dialog.
 * collectValues then turns the fields back into a table through ScriptFormula, starting from the
 * loaded one. Changing the model rebuilds the pop-up menu, whose items write a name over the
 * stored selection range of the expression. Field labels come from the owner's table headings.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.UIManager;

/** The modal editor of a formula (ScriptFormula): its model, name, expression and description; the expression's pop-up menu inserts the model's names. */
public class EditorPanel extends JDialog {

    TableDialog owner;
    boolean chooseModel;
    boolean editName;
    /**
     * The table last given to loadSettings, kept by reference, not copied; collectValues loads it
     * again first, so whatever ScriptFormula takes from it besides the four edited fields goes
     * into the result.
     */
    Hashtable values = new Hashtable();

    /**
     * Set true only by the OK action; Cancel sets it false, and closing the window leaves it as it
     * was, false unless OK was pressed before.
     */
    public boolean accepted = false;

    /**
     * The range InsertNameAction selects before replacing; with both at 0 a chosen name goes in at
     * the very start of the expression.
     */
    int selectionStart = 0;
    int selectionEnd = 0;

    JComboBox modelCombo = new JComboBox();
    JTextField nameField = new JTextField(24);
    JTextField descriptionField = new JTextField(24);
    JTextPane textPane = new JTextPane();
    JPopupMenu popupMenu = new JPopupMenu();
    Action okAction = new AcceptFormulaAction();
    JButton okButton = new JButton(okAction);
    Action cancelAction = new CancelFormulaAction();
    JButton cancelButton = new JButton(cancelAction);

    /**
     * The dialog is modal, so showing it blocks the caller until OK, Cancel or the close box
     * disposes it.
     */
    public EditorPanel(TableDialog owner, boolean chooseModel, boolean editName) {
        super(owner, owner.getTitle(), true);
        this.owner = owner;
        this.chooseModel = chooseModel;
        this.editName = editName;
        setResizable(true);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // A failure while building is only printed, so the dialog still exists, possibly with part
        // of its layout missing.
        try {
            buildLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buildLayout() {
        JPanel content = (JPanel) getContentPane();
        content.setLayout(new BorderLayout());
        // Three label and field rows: model, name, description; the expression gets the whole
        // centre area instead.
        JPanel fieldPanel = new JPanel(new GridLayout(3, 2, 4, 2));
        fieldPanel.setBorder(BorderFactory.createEmptyBorder(8, 8, 4, 8));
        fieldPanel.add(new JLabel(columnName(0)));
        fieldPanel.add(modelCombo);
        fieldPanel.add(new JLabel(columnName(1)));
        fieldPanel.add(nameField);
        fieldPanel.add(new JLabel(columnName(3)));
        fieldPanel.add(descriptionField);
        content.add(fieldPanel, BorderLayout.NORTH);
        modelCombo.setFont(Theme.defaultFont);
        modelCombo.addActionListener(new ModelChangeListener());
        textPane.setFont(Theme.font);
        textPane.addMouseListener(new EditorPopupMouseListener(this));
        JScrollPane scroller = new JScrollPane(textPane);
        scroller.setPreferredSize(new Dimension(380, 160));
        // Table column 2 is the expression heading, used as the border title rather than a label.
        scroller.setBorder(BorderFactory.createTitledBorder(columnName(2)));
        content.add(scroller, BorderLayout.CENTER);
        okButton.setText(UIManager.getString("OptionPane.okButtonText"));
        cancelButton.setText(UIManager.getString("OptionPane.cancelButtonText"));
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        content.add(buttonPanel, BorderLayout.SOUTH);
        // Makes OK the default button, so Enter in the one-line fields accepts the dialog.
        getRootPane().setDefaultButton(okButton);
    }

    /** The heading of the owner's table column for a field: model, name, expression, description. */
    private String columnName(int column) {
        // Any failure, such as a missing table or a column index out of range, yields null and the
        // label shows no text.
        try {
            return owner.table.table.getModel().getColumnName(column);
        } catch (Exception e) {
            return null;
        }
    }

    /** Shows a formula's table (null for a new one); the model list holds every model of the recorder. */
    public void loadSettings(Hashtable table) {
        // A null table starts a new formula from an empty table, so every field shows empty.
        values = table == null ? new Hashtable() : table;
        ScriptFormula formula = new ScriptFormula();
        formula.load(values);
        modelCombo.removeAllItems();
        Vector names = AppConfig.recorder.getEntryNames(true, true);
        for (int i = 0; names != null && i < names.size(); i++) {
            modelCombo.addItem(names.get(i));
        }
        // With no stored model the combo keeps whatever it selected while being filled.
        if (formula.category != null) {
            modelCombo.setSelectedItem(formula.category);
        }
        // Without chooseModel or editName the value is shown but cannot be changed, fixing model
        // or name for an existing formula.
        modelCombo.setEnabled(chooseModel);
        nameField.setText(formula.name == null ? "" : formula.name);
        nameField.setEditable(editName);
        textPane.setText(formula.source == null ? "" : formula.source);
        descriptionField.setText(formula.description == null ? "" : formula.description);
        fillPopup();
        // Packing comes before centring so the location is worked out from the dialog's real size.
        pack();
        setLocation(SettingsUtil.centeredLocation(this, owner));
    }

    /** The formula as edited, in the table form ScriptFormula loads. */
    public Hashtable collectValues() {
        // Rebuilds from the loaded table, then overwrites the four edited fields; only the name is
        // trimmed, the expression and description are kept exactly as typed.
        ScriptFormula formula = new ScriptFormula();
        formula.load(values);
        formula.category = (String) modelCombo.getSelectedItem();
        formula.name = nameField.getText().trim();
        formula.source = textPane.getText();
        formula.description = descriptionField.getText();
        return formula.toHashtable();
    }

    /** One item for each name of the chosen model (its data and its formulas). */
    void fillPopup() {
        // Clears old items first, so switching models never mixes two models' names.
        popupMenu.removeAll();
        ModelDescriptor model = AppConfig.recorder.getEntry((String) modelCombo.getSelectedItem());
        // When no model is selected or the recorder has none by that name, the menu stays empty.
        if (model == null) {
            return;
        }
        // The model's functions and operators are loaded before the name list is built.
        model.loadFunctions();
        model.loadOperators();
        Vector names = model.buildNameList(true, true);
        for (int i = 0; names != null && i < names.size(); i++) {
            popupMenu.add(new JMenuItem(new InsertNameAction((String) names.get(i))));
        }
    }

    class InsertNameAction extends AbstractAction {
        String name;

        InsertNameAction(String name) {
            super(name);
            this.name = name;
        }

        /**
         * Replaces the stored range: start 3 and end 7 overwrite those four characters, equal
         * values just insert there; focus then goes back to the expression.
         */
        public void actionPerformed(ActionEvent e) {
            textPane.select(selectionStart, selectionEnd);
            textPane.replaceSelection(name);
            textPane.requestFocus();
        }
    }

    class ModelChangeListener implements ActionListener {
        /**
         * Rebuilds the pop-up whenever the model choice changes, so its names always belong to the
         * selected model.
         */
        public void actionPerformed(ActionEvent e) {
            fillPopup();
        }
    }

    class AcceptFormulaAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            // Disposing ends the modal wait, after which accepted tells the caller whether to take
            // collectValues.
            accepted = true;
            dispose();
        }
    }

    class CancelFormulaAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            // Clears accepted in case an earlier OK had set it, then closes.
            accepted = false;
            dispose();
        }
    }
}
