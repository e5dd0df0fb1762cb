import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionsPanel5ActionRelay implements ActionListener {
    OptionsPanel5 target;

    OptionsPanel5ActionRelay(OptionsPanel5 target) { this.target = target; }

    public void actionPerformed(ActionEvent event) { target.onCheckboxToggled(event); }
}
