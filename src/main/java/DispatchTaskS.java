class DispatchTaskS
implements Runnable {
    final ShowHistoryAction action;

    DispatchTaskS(ShowHistoryAction showHistoryAction) {
        this.action = showHistoryAction;
    }

    @Override
    public void run() {
        EditorMenuBar.showHistory(ShowHistoryAction.getOwner(this.action));
    }
}
