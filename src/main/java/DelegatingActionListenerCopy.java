/*
 * Same delegate behaviour: every action event received goes straight to the owning OptionsPanel3's
 * handleAction, with no filtering.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DelegatingActionListenerCopy implements ActionListener
{
    OptionsPanel3 owner;

    DelegatingActionListenerCopy(OptionsPanel3 panel)
    {
        this.owner = panel;
    }

    public void actionPerformed(ActionEvent event)
    {
        this.owner.handleAction(event);
    }
}
