class ConfigSaveTask implements Runnable {

    final ConfigSaveAction owner;

    ConfigSaveTask(ConfigSaveAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActionHost.saveConfig(ConfigSaveAction.getOwner(owner));
    }
}
