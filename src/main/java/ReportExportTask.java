class ReportExportTask implements Runnable {

    final DeferredAction24 owner;

    ReportExportTask(DeferredAction24 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try { if (FileUtils.fileExists(AppConfig.country)) ActionHost.exportToFile(DeferredAction24.getOwner(owner), AppConfig.country); }
        catch (Exception e) { }
    }
}
