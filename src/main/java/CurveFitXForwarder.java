/*
 * Passes every action event it receives straight to the dialog's onXChanged handler, keeping no
 * state of its own.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CurveFitXForwarder implements ActionListener
{
    CurveFitDialog target;
    
    CurveFitXForwarder(final CurveFitDialog target) {
        super();
        this.target = target;
    }
    
    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        this.target.onXChanged(actionEvent);
    }
}
