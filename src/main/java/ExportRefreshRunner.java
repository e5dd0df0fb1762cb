/**
 * Runnable that hands the target obtained from its ExportAction3 to
 * MainMenuBar4.callEditParameters when run.
 */
class ExportRefreshRunner implements Runnable {

    ExportRefreshRunner(ExportAction3 exportAction) {
        action = exportAction;
    }

    public void run() {
        MainMenuBar4.callEditParameters(ExportAction3.getTarget(action));
    }

    final ExportAction3 action;
}
