/**
 * Runnable that opens AppConfig.country in the owner of its OpenRecentAction, only when
 * FileUtils.fileExists reports it present; any exception is dropped.
 */
class SaveTaskZ
implements Runnable {
    final OpenRecentAction action;

    SaveTaskZ(OpenRecentAction openRecentAction) {
        this.action = openRecentAction;
    }

    @Override
    public void run() {
        try {
            if (FileUtils.fileExists(AppConfig.country)) {
                EditorMenuBar.openFile(OpenRecentAction.getOwner(this.action), AppConfig.country);
            }
        }
        catch (Exception e) {
            // empty catch block
        }
    }
}
