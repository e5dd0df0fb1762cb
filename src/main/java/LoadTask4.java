/** Task of the graph window's menu: closes the window. */
class LoadTask4 implements Runnable {
    final LoadAction action;

    LoadTask4(LoadAction action) {
        this.action = action;
    }

    public void run() {
        LoadAction.getOwner(action).redraw();
    }
}
