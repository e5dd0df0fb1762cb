class ViewPauseTask implements Runnable {

    final ViewPauseAction owner;

    ViewPauseTask(ViewPauseAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ViewPauseAction.getOwner(owner).pause();
    }
}
