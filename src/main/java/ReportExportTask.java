class ReportExportTask implements Runnable {

    final ReportExportAction owner;

    ReportExportTask(ReportExportAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try { if (FileUtils.fileExists(AppConfig.country)) ActionHost.exportToFile(ReportExportAction.getOwner(owner), AppConfig.country); }
        catch (Exception e) { }
    }
}
