/**
 * Runnable that applies the theme file named by AppConfig.country to its ExportTaskAction's
 * window, but only when FileUtils reports that the file exists; any exception is caught and
 * ignored.
 */
class NotifyTask
implements Runnable {
    final ExportTaskAction owner;

    NotifyTask(ExportTaskAction exportTaskAction) {
        this.owner = exportTaskAction;
    }

    @Override
    public void run() {
        try {
            if (FileUtils.fileExists(AppConfig.country)) {
                MainMenuBar5.performApplyTheme(ExportTaskAction.getWindow(this.owner), AppConfig.country);
            }
        }
        catch (Exception exception) {
            // empty catch block
        }
    }
}
