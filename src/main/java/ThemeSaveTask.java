class ThemeSaveTask implements Runnable {

    final ThemeSaveAction owner;

    ThemeSaveTask(ThemeSaveAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActionHost.save(ThemeSaveAction.getOwner(owner));
    }
}
