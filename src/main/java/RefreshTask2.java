/**
 * Runnable that calls reopenFile on the owner of the ShowHelpAction it holds.
 */
class RefreshTask2
implements Runnable {
    final ShowHelpAction action;

    RefreshTask2(ShowHelpAction showHelpAction) {
        this.action = showHelpAction;
    }

    @Override
    public void run() {
        ShowHelpAction.getOwner(this.action).reopenFile();
    }
}
