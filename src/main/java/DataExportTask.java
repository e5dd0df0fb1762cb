class DataExportTask implements Runnable {

    final DeferredAction05 owner;

    DataExportTask(DeferredAction05 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActionHost.export(DeferredAction05.getOwner(owner));
    }
}
