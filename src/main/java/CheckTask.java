/**
 * Runnable that passes the CheckContext's owner to MainMenuBar9.runEditHighlights when run.
 */
class CheckTask
implements Runnable {

    final CheckContext owner;


    CheckTask(CheckContext owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MainMenuBar9.runEditHighlights(CheckContext.getOwner(owner));
    }
}
