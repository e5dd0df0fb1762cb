class HaltRunnable implements Runnable {

    final HaltModel owner;

    HaltRunnable(HaltModel owner) {
        this.owner = owner;
    }

    public void run() {
        HaltModel.outer(owner).halt();
    }
}
