class ModelUpdateTask implements Runnable {

    final ModelUpdateAction owner;

    ModelUpdateTask(ModelUpdateAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ModelUpdateAction.getOwner(owner).update();
    }
}
