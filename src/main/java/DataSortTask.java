class DataSortTask implements Runnable {

    final DeferredAction02 owner;

    DataSortTask(DeferredAction02 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActionHost.sort(DeferredAction02.getOwner(owner));
    }
}
