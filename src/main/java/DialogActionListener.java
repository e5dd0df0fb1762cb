/*
 * ActionListener that hands every event unchanged to onStyleChanged of its ReportPanel; the owner
 * field is not final.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogActionListener implements ActionListener {

    ReportPanel owner;

    DialogActionListener(ReportPanel panel) {

        super();

        this.owner = panel;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.onStyleChanged(event);
    }
}
