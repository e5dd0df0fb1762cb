class DataExportTask implements Runnable {

    final DataExportAction owner;

    DataExportTask(DataExportAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActionHost.export(DataExportAction.getOwner(owner));
    }
}
