class DataRefreshTask implements Runnable {

    final DataRefreshAction owner;

    DataRefreshTask(DataRefreshAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DataRefreshAction.getOwner(owner).refreshData();
    }
}
