/**
 * Runnable that passes the DeferredCollapseAction's owner to MainMenuBar9.runToggleRightPanel when
 * run.
 */
class ReloadTask3
implements Runnable {

    final DeferredCollapseAction owner;


    ReloadTask3(DeferredCollapseAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MainMenuBar9.runToggleRightPanel(DeferredCollapseAction.getOwner(owner));
    }
}
