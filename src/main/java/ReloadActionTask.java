class ReloadActionTask implements Runnable {
    final ReloadAction fs;

    ReloadActionTask(ReloadAction fs) { this.fs = fs; }

    public void run() { MainMenuBar2.runReload(ReloadAction.getOwner(fs)); }
}
