/** Task of the viewer window's menu: opens the help file. */
class ShowLogTask implements Runnable {
    final ShowLogAction2 action;

    ShowLogTask(ShowLogAction2 action) {
        this.action = action;
    }

    public void run() {
        // Does nothing unless FileUtils.fileExists accepts AppConfig.country; the frame given to
        // accessOpenUrl comes from the action's getFrame accessor.
        if (FileUtils.fileExists(AppConfig.country)) Environment.accessOpenUrl(ShowLogAction2.getFrame(action), AppConfig.country);
    }
}
