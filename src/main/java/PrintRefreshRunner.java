/**
 * When run, passes the target of its PrintAction to MainMenuBar4.callImportFile.
 */
class PrintRefreshRunner implements Runnable {

    PrintRefreshRunner(PrintAction printaction) {
        action = printaction;
    }

    public void run() {
        MainMenuBar4.callImportFile(PrintAction.getTarget(action));
    }

    final PrintAction action;
}
