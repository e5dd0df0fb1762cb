class DataFilterTask implements Runnable {

    final DataFilterAction owner;

    DataFilterTask(DataFilterAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActionHost.filter(DataFilterAction.getOwner(owner));
    }
}
