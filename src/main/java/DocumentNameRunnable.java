class DocumentNameRunnable implements Runnable {

    final DocumentNameModel owner;

    DocumentNameRunnable(DocumentNameModel owner) {
        this.owner = owner;
    }

    public void run() {
        MainMenuBar2.setDocumentName(DocumentNameModel.outer(owner));
    }
}
