/*
 * Ends the dialog in three steps: it commits the columns, marks the dialog as finished and closes
 * it.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Finish button of the delimited file dialog: reads the assigned columns into its settings and closes it. */
class DelimitedFileFinishAction extends AbstractAction {
    final DelimitedFileDialog owner;

    DelimitedFileFinishAction(DelimitedFileDialog owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        // Commits while the dialog is still open; active is then set true, which marks it as
        // finished by this button rather than cancelled.
        owner.bottomPanel.commit();
        owner.active = true;
        owner.dispose();
    }
}
