class PauseRunnable implements Runnable {

    final PauseModel owner;

    PauseRunnable(PauseModel owner) {
        this.owner = owner;
    }

    public void run() {
        PauseModel.outer(owner).pause();
    }
}
