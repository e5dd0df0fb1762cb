/*
 * Swing action that calls its MenuController's runCommand with this class's constant command
 * string each time it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RunAction extends AbstractAction {
    final MenuController owner;
 
    private static final String actionCommand = "".intern();
 
    RunAction(MenuController owner) {
        super();
        this.owner = owner;
    }
 
    public void actionPerformed(ActionEvent e) {
        owner.runCommand(actionCommand);
    }

    /**
     * Static accessor that returns the MenuController passed to the constructor, for any code
     * holding this action.
     */
    static MenuController getOwner(RunAction action) {
        return action.owner;
    }
}
