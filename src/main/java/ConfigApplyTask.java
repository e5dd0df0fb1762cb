class ConfigApplyTask implements Runnable {

    final ConfigApplyAction owner;

    ConfigApplyTask(ConfigApplyAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActionHost.applyConfig(ConfigApplyAction.getOwner(owner));
    }
}
