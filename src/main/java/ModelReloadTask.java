class ModelReloadTask implements Runnable {

    final ModelReloadAction owner;

    ModelReloadTask(ModelReloadAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ModelReloadAction.getOwner(owner).reload();
    }
}
