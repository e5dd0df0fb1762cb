/**
 * Runnable that calls redraw on the owner of the ShowSearchAction it holds.
 */
class RepaintTaskL
implements Runnable {
    final ShowSearchAction action;

    RepaintTaskL(ShowSearchAction showSearchAction) {
        this.action = showSearchAction;
    }

    @Override
    public void run() {
        ShowSearchAction.getOwner(this.action).redraw();
    }
}
