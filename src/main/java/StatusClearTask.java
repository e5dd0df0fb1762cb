class StatusClearTask implements Runnable {

    final StatusClearAction owner;

    StatusClearTask(StatusClearAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        StatusClearAction.getOwner(owner).clear();
    }
}
