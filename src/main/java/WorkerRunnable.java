class WorkerRunnable implements Runnable {

    final WorkerModel owner;

    WorkerRunnable(WorkerModel owner) {
        this.owner = owner;
    }

    public void run() {
        WorkerModel.outer(owner).startWorker();
    }
}
