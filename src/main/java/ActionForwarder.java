/*
 * Passes every action event it receives, unchanged, to the onAction method of the UnitValueDialog
 * given at construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Forwards action events to the dialog
class ActionForwarder implements ActionListener {
    UnitValueDialog handler;

    ActionForwarder(UnitValueDialog handler) {
        this.handler = handler;
    }

    public void actionPerformed(ActionEvent e) {
        handler.onAction(e);
    }
}
