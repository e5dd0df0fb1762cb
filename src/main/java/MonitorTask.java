class MonitorTask
implements Runnable {

    final MonitorContext owner;

  MonitorTask(MonitorContext owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MonitorContext.getOwner(owner).refreshView();
    }
}
