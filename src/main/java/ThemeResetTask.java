class ThemeResetTask implements Runnable {

    final ThemeResetAction owner;

    ThemeResetTask(ThemeResetAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActionHost.reset(ThemeResetAction.getOwner(owner));
    }
}
