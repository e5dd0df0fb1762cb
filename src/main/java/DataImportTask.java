class DataImportTask implements Runnable {

    final DeferredAction06 owner;

    DataImportTask(DeferredAction06 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActionHost.importData(DeferredAction06.getOwner(owner));
    }
}
