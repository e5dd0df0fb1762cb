class ResetScaleRunnable implements Runnable {

    final ResetScaleModel owner;

    ResetScaleRunnable(ResetScaleModel owner) {
        this.owner = owner;
    }

    public void run() {
        MainMenuBar.runResetScale(ResetScaleModel.outer(owner));
    }
}
