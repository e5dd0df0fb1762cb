class ConfigLoadTask implements Runnable {

    final ConfigLoadAction owner;

    ConfigLoadTask(ConfigLoadAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActionHost.loadConfig(ConfigLoadAction.getOwner(owner));
    }
}
