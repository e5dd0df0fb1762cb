class ConfigApplyTask implements Runnable {

    final DeferredAction20 owner;

    ConfigApplyTask(DeferredAction20 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActionHost.applyConfig(DeferredAction20.getOwner(owner));
    }
}
