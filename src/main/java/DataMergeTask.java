class DataMergeTask implements Runnable {

    final DeferredAction04 owner;

    DataMergeTask(DeferredAction04 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActionHost.merge(DeferredAction04.getOwner(owner));
    }
}
