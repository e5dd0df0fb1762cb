class RetryActionTask implements Runnable {
    final RetryAction fs;

    RetryActionTask(RetryAction fs) { this.fs = fs; }

    public void run() {
        try { if(FileUtils.fileExists(AppConfig.country)) MainMenuBar2.loadFile(RetryAction.getOwner(fs), AppConfig.country); }
        catch (Exception ex) { }
    }
}
