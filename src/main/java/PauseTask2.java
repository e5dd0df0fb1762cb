/**
 * Runnable that passes the owner of its ColorAction to MainMenuBar5.performEditStyle.
 */
class PauseTask2
implements Runnable {
    final ColorAction owner;

    PauseTask2(ColorAction colorAction) {
        this.owner = colorAction;
    }

    @Override
    public void run() {
        MainMenuBar5.performEditStyle(ColorAction.getOwner(this.owner));
    }
}
