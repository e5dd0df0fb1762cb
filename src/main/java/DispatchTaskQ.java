class DispatchTaskQ
implements Runnable {
    final ShowOptionsAction action;

    DispatchTaskQ(ShowOptionsAction showOptionsAction) {
        this.action = showOptionsAction;
    }

    @Override
    public void run() {
        EditorMenuBar.showOptions(ShowOptionsAction.getOwner(this.action));
    }
}
