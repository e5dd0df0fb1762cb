class ModelRefreshTask implements Runnable {

    final ModelRefreshAction owner;

    ModelRefreshTask(ModelRefreshAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ModelRefreshAction.getOwner(owner).refresh();
    }
}
