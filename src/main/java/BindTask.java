/**
 * Runnable that, when run, passes its holder's owner to MainMenuBar5.performToggleFlagB.
 */
class BindTask
implements Runnable {
    final ParserHolder owner;

    BindTask(ParserHolder parserHolder) {
        this.owner = parserHolder;
    }

    @Override
    public void run() {
        MainMenuBar5.performToggleFlagB(ParserHolder.getOwner(this.owner));
    }
}
