class DataCopyTask implements Runnable {

    final DataCopyAction owner;

    DataCopyTask(DataCopyAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActionHost.copy(DataCopyAction.getOwner(owner));
    }
}
