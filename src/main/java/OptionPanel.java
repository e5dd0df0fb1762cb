/*
 * Shows one checkbox per string in a single-column grid and reports which boxes are checked.
 * setItems must run before getSelectedItems, which reads the checkbox array it creates.
 */
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class OptionPanel extends JPanel {
	JCheckBox[] checkBoxes;

	public OptionPanel() {
	    try {
	      buildUi();
	    }
	    catch (Exception ex) {
	    }
	  }

	  private void buildUi() {
	  }

	  public void setItems(Vector tbData) {
	    this.setLayout(new GridLayout(tbData.size(), 1));

	    checkBoxes = new JCheckBox[tbData.size()];

	    for (int i = 0; i < checkBoxes.length; i++) {
	      checkBoxes[i] = new JCheckBox();
	      checkBoxes[i].setText( (String) tbData.get(i));
	      add(checkBoxes[i]);
	    }
	    return;
	  }

	  public Vector getSelectedItems() {
	    // Stays null when nothing is checked, so callers get null rather than an empty Vector.
	    Vector v = null;
	    for (int i = 0; i < checkBoxes.length; i++) {
	      if (checkBoxes[i].isSelected()) {
	        if (v == null) {
	          v = new Vector();
	        }
	        v.add(checkBoxes[i].getText());
	      }
	      add(checkBoxes[i]);
	    }
	    return v;
	  }
	}
