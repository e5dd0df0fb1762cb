class DisposeTask3 implements Runnable {

    final EdtPostAction32 owner;

    DisposeTask3(EdtPostAction32 action) {

        super();

        this.owner = action;
    }

    public void run() {
        EdtPostAction32.getHost(this.owner).release();
    }
}
