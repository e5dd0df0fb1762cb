/**
 * Runnable that calls execute on the owner of the held RunAction.
 */
class RunActionTask implements Runnable {
    final RunAction fs;

    RunActionTask(RunAction fs) { this.fs = fs; }

    public void run() { RunAction.getOwner(fs).execute(); }
}
