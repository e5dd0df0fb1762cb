class FrameTaskRunner implements Runnable {

    FrameTaskRunner(FrameOwner owner) {
        this.owner = owner;
    }

    public void run() {
        FrameOwner.getFrame(owner).refresh();
    }

    final FrameOwner owner;
}
