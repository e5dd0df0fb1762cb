/**
 * Runnable that passes the owner of its ShowAboutAction2 to EditorMenuBar.showAbout when run.
 */
class DispatchTaskY
implements Runnable {
    final ShowAboutAction2 action;

    DispatchTaskY(ShowAboutAction2 showAboutAction) {
        this.action = showAboutAction;
    }

    @Override
    public void run() {
        EditorMenuBar.showAbout(ShowAboutAction2.getOwner(this.action));
    }
}
