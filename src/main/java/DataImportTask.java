class DataImportTask implements Runnable {

    final DataImportAction owner;

    DataImportTask(DataImportAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActionHost.importData(DataImportAction.getOwner(owner));
    }
}
