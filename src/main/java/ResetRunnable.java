class ResetRunnable implements Runnable {

    final ResetModel owner;

    ResetRunnable(ResetModel owner) {
        this.owner = owner;
    }

    public void run() {
        ResetModel.outer(owner).reset();
    }
}
