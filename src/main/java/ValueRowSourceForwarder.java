/*
 * Forwards each action event unchanged to the row panel's sourceChanged handler, holding no other
 * state.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ValueRowSourceForwarder implements ActionListener
{
    ValueRowPanel target;
    
    ValueRowSourceForwarder(final ValueRowPanel target) {
        super();
        this.target = target;
    }
    
    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        this.target.sourceChanged(actionEvent);
    }
}
