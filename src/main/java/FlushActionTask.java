class FlushActionTask implements Runnable {
    final FlushAction fs;

    FlushActionTask(FlushAction fs) { this.fs = fs; }

    public void run() { FlushAction.getOwner(fs).flush(); }
}
