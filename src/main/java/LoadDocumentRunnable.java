/**
 * Runnable that, when run, passes the held menu bar to MainMenuBar2.loadDocument.
 */
class LoadDocumentRunnable implements Runnable {

    final MainMenuBar2 owner;

    LoadDocumentRunnable(MainMenuBar2 owner) {
        this.owner = owner;
    }

    public void run() {
        MainMenuBar2.loadDocument(owner);
    }
}
