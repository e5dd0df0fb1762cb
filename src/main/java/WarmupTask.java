/**
 * Runnable that calls editDefaults on the owner obtained from its CloseAction7.
 */
class WarmupTask
implements Runnable {
    final CloseAction7 owner;

    WarmupTask(CloseAction7 closeAction7) {
        this.owner = closeAction7;
    }

    @Override
    public void run() {
        CloseAction7.getOwner(this.owner).editDefaults();
    }
}
