/**
 * Runnable that passes the ProcessContext's owner to MainMenuBar9.runEditDividers when run.
 */
class ProcessTask
implements Runnable {

    final ProcessContext owner;


    ProcessTask(ProcessContext owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MainMenuBar9.runEditDividers(ProcessContext.getOwner(owner));
    }
}
