import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Listener class that forwards all action events to the dialog's onSelectionChanged
class ForwardingActionListener implements ActionListener {
    ParameterDialog3 target;
    ForwardingActionListener(ParameterDialog3 adapter) { target = adapter; }
    public void actionPerformed(ActionEvent e) { target.onSelectionChanged(e); }
}
