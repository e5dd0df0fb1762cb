/**
 * When run, passes the target of its LockAction to MainMenuBar4.callToggleLock.
 */
class LockRefreshRunner implements Runnable {

    LockRefreshRunner(LockAction lockaction) {
        action = lockaction;
    }

    public void run() {
        MainMenuBar4.callToggleLock(LockAction.getTarget(action));
    }

    final LockAction action;
}
