class ConfigSaveTask implements Runnable {

    final DeferredAction21 owner;

    ConfigSaveTask(DeferredAction21 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActionHost.saveConfig(DeferredAction21.getOwner(owner));
    }
}
