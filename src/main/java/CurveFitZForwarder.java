/*
 * Passes every action event it receives straight to the dialog's onZChanged handler, keeping no
 * state of its own.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CurveFitZForwarder implements ActionListener
{
    CurveFitDialog target;
    
    CurveFitZForwarder(final CurveFitDialog target) {
        super();
        this.target = target;
    }
    
    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        this.target.onZChanged(actionEvent);
    }
}
