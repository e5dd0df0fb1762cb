/**
 * Runnable that, when run, calls MainMenuBar2.setDocumentName with the held menu bar.
 */
class DocumentNameRunnable implements Runnable {

    final MainMenuBar2 owner;

    DocumentNameRunnable(MainMenuBar2 owner) {
        this.owner = owner;
    }

    public void run() {
        MainMenuBar2.setDocumentName(owner);
    }
}
