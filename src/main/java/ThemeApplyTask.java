class ThemeApplyTask implements Runnable {

    final ThemeApplyAction owner;

    ThemeApplyTask(ThemeApplyAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActionHost.apply(ThemeApplyAction.getOwner(owner));
    }
}
