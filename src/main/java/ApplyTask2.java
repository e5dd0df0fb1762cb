/**
 * Runnable that passes the ApplyContext's owner to MainMenuBar9.runEditLegend when run.
 */
class ApplyTask2
implements Runnable {

    final ApplyContext owner;


    ApplyTask2(ApplyContext owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MainMenuBar9.runEditLegend(ApplyContext.getOwner(owner));
    }
}
