/**
 * Runnable whose run calls saveAs on the owner of its MenuBarInvokeLaterAction10.
 */
class FlushTask2 implements Runnable {

    FlushTask2(MenuBarInvokeLaterAction10 hwinvokelateraction10) {
        action = hwinvokelateraction10;
    }

    public void run() {
        MenuBarInvokeLaterAction10.getOwner(action).saveAs();
    }

    final MenuBarInvokeLaterAction10 action;
}
