class StopRunnable implements Runnable {

    final StopModel owner;

    StopRunnable(StopModel owner) {
        this.owner = owner;
    }

    public void run() {
        StopModel.outer(owner).stop();
    }
}
