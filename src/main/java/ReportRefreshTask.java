class ReportRefreshTask implements Runnable {

    final DeferredAction23 owner;

    ReportRefreshTask(DeferredAction23 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DeferredAction23.getOwner(owner).refreshReport();
    }
}
