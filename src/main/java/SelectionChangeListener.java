/*
 * List selection listener that passes every event, adjusting ones included, straight to
 * handleSelection of its ConfigListDialog.
 */
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Relays the item settings list's selection to the dialog. */
class SelectionChangeListener implements ListSelectionListener {
    ConfigListDialog target;

    SelectionChangeListener(ConfigListDialog target) { this.target = target; }

    public void valueChanged(ListSelectionEvent event) { target.handleSelection(event); }
}
