class DataCopyTask implements Runnable {

    final DeferredAction11 owner;

    DataCopyTask(DeferredAction11 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActionHost.copy(DeferredAction11.getOwner(owner));
    }
}
