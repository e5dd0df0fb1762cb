/**
 * Runnable that calls editRunSettings on the owner obtained from its HandlerHolder.
 */
class InitTask
implements Runnable {
    final HandlerHolder owner;

    InitTask(HandlerHolder handlerHolder) {
        this.owner = handlerHolder;
    }

    @Override
    public void run() {
        HandlerHolder.getOwner(this.owner).editRunSettings();
    }
}
