class PumpActionTask implements Runnable {
    final PumpAction fs;

    PumpActionTask(PumpAction fs) { this.fs = fs; }

    public void run() { PumpAction.getOwner(fs).pump(); }
}
