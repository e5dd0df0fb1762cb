class ConfigLoadTask implements Runnable {

    final DeferredAction22 owner;

    ConfigLoadTask(DeferredAction22 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActionHost.loadConfig(DeferredAction22.getOwner(owner));
    }
}
