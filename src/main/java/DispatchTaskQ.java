/**
 * Runnable that, when run, passes the owner of its ShowOptionsAction2 to
 * EditorMenuBar.showOptions.
 */
class DispatchTaskQ
implements Runnable {
    final ShowOptionsAction2 action;

    DispatchTaskQ(ShowOptionsAction2 showOptionsAction) {
        this.action = showOptionsAction;
    }

    @Override
    public void run() {
        EditorMenuBar.showOptions(ShowOptionsAction2.getOwner(this.action));
    }
}
