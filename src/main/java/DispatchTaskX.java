class DispatchTaskX
implements Runnable {
    final ShowStatsAction action;

    DispatchTaskX(ShowStatsAction showStatsAction) {
        this.action = showStatsAction;
    }

    @Override
    public void run() {
        EditorMenuBar.showStats(ShowStatsAction.getOwner(this.action));
    }
}
