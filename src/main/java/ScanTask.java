/**
 * Runnable that passes the ScanContext's owner to MainMenuBar9.runEditDividerTargets when run.
 */
class ScanTask
implements Runnable {

    final ScanContext owner;


    ScanTask(ScanContext owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MainMenuBar9.runEditDividerTargets(ScanContext.getOwner(owner));
    }
}
