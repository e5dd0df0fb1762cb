class ViewResumeTask implements Runnable {

    final ViewResumeAction owner;

    ViewResumeTask(ViewResumeAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ViewResumeAction.getOwner(owner).resume();
    }
}
