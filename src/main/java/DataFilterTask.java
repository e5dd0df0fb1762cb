class DataFilterTask implements Runnable {

    final DeferredAction03 owner;

    DataFilterTask(DeferredAction03 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActionHost.filter(DeferredAction03.getOwner(owner));
    }
}
