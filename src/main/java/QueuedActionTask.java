class QueuedActionTask implements Runnable {
    final QueuedAction fs;

    QueuedActionTask(QueuedAction fs) { this.fs = fs; }

    public void run() { MainMenuBar2.runAction(QueuedAction.getOwner(fs)); }
}
