/**
 * Runnable that opens the path in AppConfig.country through MainMenuBar7.invokeOpenUrl for its
 * action's toolbar. It does so only if FileUtils.fileExists accepts the path, and it ignores any
 * exception.
 */
class OpenFileTask implements Runnable {
    final ToolbarTaskAction4 action;

    OpenFileTask(ToolbarTaskAction4 toolbartaskaction4) {
        action = toolbartaskaction4;
    }

    public void run() {
        try {
            if (FileUtils.fileExists(AppConfig.country)) {
                MainMenuBar7.invokeOpenUrl(ToolbarTaskAction4.getToolbar(action), AppConfig.country);
            }
        } catch (Exception exception) {
        }
    }
}
