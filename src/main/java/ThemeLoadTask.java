class ThemeLoadTask implements Runnable {

    final ThemeLoadAction owner;

    ThemeLoadTask(ThemeLoadAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActionHost.load(ThemeLoadAction.getOwner(owner));
    }
}
