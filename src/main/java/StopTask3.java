/**
 * Runnable that takes the target from its ViewHostInvokeLaterAction and passes it to
 * MainMenuBar7.invokeToggleStatusBar each time it runs.
 */
class StopTask3
implements Runnable {
    final ViewHostInvokeLaterAction owner;

    StopTask3(ViewHostInvokeLaterAction viewHostInvokeLaterAction) {
        this.owner = viewHostInvokeLaterAction;
    }

    @Override
    public void run() {
        MainMenuBar7.invokeToggleStatusBar(ViewHostInvokeLaterAction.getTarget(this.owner));
    }
}
