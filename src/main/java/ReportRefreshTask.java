class ReportRefreshTask implements Runnable {

    final ReportRefreshAction owner;

    ReportRefreshTask(ReportRefreshAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ReportRefreshAction.getOwner(owner).refreshReport();
    }
}
