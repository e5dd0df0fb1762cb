class UpdateTaskP
implements Runnable {
    final UpdateViewAction action;

    UpdateTaskP(UpdateViewAction updateViewAction) {
        this.action = updateViewAction;
    }

    @Override
    public void run() {
        UpdateViewAction.getOwner(this.action).updateView();
    }
}
