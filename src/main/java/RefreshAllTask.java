class RefreshAllTask implements Runnable {

    RefreshAllTask(Poller host) {
        this.host = host;
    }

    public void run() {
        Poller.getOwner(host).openChartDialog(true);
    }

    final Poller host;
}
