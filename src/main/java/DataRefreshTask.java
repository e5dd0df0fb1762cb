class DataRefreshTask implements Runnable {

    final DeferredAction12 owner;

    DataRefreshTask(DeferredAction12 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DeferredAction12.getOwner(owner).refreshData();
    }
}
