class DataSortTask implements Runnable {

    final DataSortAction owner;

    DataSortTask(DataSortAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActionHost.sort(DataSortAction.getOwner(owner));
    }
}
