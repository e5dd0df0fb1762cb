/**
 * Runnable whose run calls update on UpdateModel.outer of the held model.
 */
class UpdateRunnable implements Runnable {

    final UpdateModel owner;

    UpdateRunnable(UpdateModel owner) {
        this.owner = owner;
    }

    public void run() {
        UpdateModel.outer(owner).update();
    }
}
