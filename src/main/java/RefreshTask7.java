/**
 * Runnable that passes the DeferredExpandAction's owner to MainMenuBar9.runToggleLeftPanel when
 * run.
 */
class RefreshTask7
implements Runnable {

    final DeferredExpandAction owner;


    RefreshTask7(DeferredExpandAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MainMenuBar9.runToggleLeftPanel(DeferredExpandAction.getOwner(owner));
    }
}
