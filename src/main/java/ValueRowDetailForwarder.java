/*
 * Forwards each action event unchanged to the row panel's detailChanged handler, holding no other
 * state.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ValueRowDetailForwarder implements ActionListener
{
    ValueRowPanel target;
    
    ValueRowDetailForwarder(final ValueRowPanel target) {
        super();
        this.target = target;
    }
    
    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        this.target.detailChanged(actionEvent);
    }
}
