class ToggleModeRunnable implements Runnable {

    final ToggleModeModel owner;

    ToggleModeRunnable(ToggleModeModel owner) {
        this.owner = owner;
    }

    public void run() {
        MainMenuBar.runToggleMode(ToggleModeModel.outer(owner));
    }
}
