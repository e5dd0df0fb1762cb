class DataMergeTask implements Runnable {

    final DataMergeAction owner;

    DataMergeTask(DataMergeAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActionHost.merge(DataMergeAction.getOwner(owner));
    }
}
