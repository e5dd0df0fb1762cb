/**
 * Runnable that passes the owner of its ShowStatsAction2 to EditorMenuBar.showStats when run.
 */
class DispatchTaskX
implements Runnable {
    final ShowStatsAction2 action;

    DispatchTaskX(ShowStatsAction2 showStatsAction) {
        this.action = showStatsAction;
    }

    @Override
    public void run() {
        EditorMenuBar.showStats(ShowStatsAction2.getOwner(this.action));
    }
}
