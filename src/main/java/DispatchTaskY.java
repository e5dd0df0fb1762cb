class DispatchTaskY
implements Runnable {
    final ShowAboutAction action;

    DispatchTaskY(ShowAboutAction showAboutAction) {
        this.action = showAboutAction;
    }

    @Override
    public void run() {
        EditorMenuBar.showAbout(ShowAboutAction.getOwner(this.action));
    }
}
