/**
 * Runnable that, when run, passes the owner of its ShowPreviewAction2 to
 * EditorMenuBar.showPreview.
 */
class DispatchTaskU
implements Runnable {
    final ShowPreviewAction2 action;

    DispatchTaskU(ShowPreviewAction2 showPreviewAction) {
        this.action = showPreviewAction;
    }

    @Override
    public void run() {
        EditorMenuBar.showPreview(ShowPreviewAction2.getOwner(this.action));
    }
}
