class DispatchTaskU
implements Runnable {
    final ShowPreviewAction action;

    DispatchTaskU(ShowPreviewAction showPreviewAction) {
        this.action = showPreviewAction;
    }

    @Override
    public void run() {
        EditorMenuBar.showPreview(ShowPreviewAction.getOwner(this.action));
    }
}
